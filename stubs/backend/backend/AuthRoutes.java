package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;
import java.util.UUID;

/**
 * Backend replacement: sign-in, session and the first home load (network part). Sign-in is a plain
 * stand-in: a member of the data file ("members") whose password matches gets a token; the others are
 * refused as the real service refuses them (401 wrong password or unknown RUT, 429 while the member's
 * session is open, until the tokens issued for it have expired, a "Usuario Bloqueado" fault for a
 * blocked member signing in, and EjecucionExitosa "false" for a member blocked while signed in).
 */
final class AuthRoutes {
  private AuthRoutes() {}

  private static final String APP = "apoyo/canales/appmobile/v1/";

  static void register(Backend b) {
    // OAuth2 password and refresh-token grants
    b.route("POST", "oauth2/ccla/token", r -> {
      Map<String, String> form = r.form();
      if ("refresh_token".equals(form.get("grant_type"))) {
        String rut = b.tokens.get(form.get("refresh_token"));
        if (rut == null) return oauthError(401, "invalid_grant", "refresh token desconocido");
        b.tokens.remove(form.get("refresh_token"));
        return Backend.Response.ok(token(b, rut));
      }
      // the sign-in authenticates the app's client (Basic); the in-app password check does not
      boolean signIn = r.header("Authorization") != null;
      return passwordGrant(b, form.get("username"), form.get("password"), signIn);
    });
    // the app's own client token (no member)
    b.route("POST", "oauth/token", r -> {
      if (r.header("Authorization") == null) return oauthError(401, "invalid_client", "sin credenciales");
      return Backend.Response.ok(token(b, ""));
    });
    b.route("POST", "oauth2/ccla/revoke", r -> {
      String token = r.form().get("token");
      boolean known = token != null && b.tokens.remove(token) != null;
      JsonObject o = new JsonObject();
      o.addProperty("revoked", known);
      return Backend.Response.ok(o);
    });
    // token renewal: the member's RUT and the password as encriptacion/process returned it
    b.route("POST", APP + "encriptacion/usuario/validar", r -> {
      Map<String, String> form = r.form();
      JsonObject m = b.memberByRut(form.get("username"));
      String password = form.get("password");
      if (m == null || password == null || !password.equals(str(m, "claveProcesada"))) {
        return oauthError(401, "invalid_grant", "credenciales no validas");
      }
      return Backend.Response.ok(token(b, str(m, "rut")));
    });

    b.route("POST", "personas-auth/v1/authorization", r -> {
      if (!b.authorized(r)) return fault(401, "Token invalido");
      JsonObject body = r.json();
      JsonObject m = b.memberByRut(str(body, "Numero"));
      if (m == null || !str(m, "dv").equalsIgnoreCase(str(body, "DigitoVerificador"))) {
        return fault(404, "Usuario Inexistente");
      }
      boolean blocked = m.has("bloqueado") && m.get("bloqueado").getAsBoolean();
      // a sign-in of a blocked member is refused with the fault; a session already authorized with
      // this token (the home load re-checks it) reads EjecucionExitosa "false" once the member is blocked
      boolean running = r.bearer().equals(str(m, "autorizadoCon"));
      if (blocked && !running) return fault(403, "Usuario Bloqueado");
      if (!blocked) m.addProperty("autorizadoCon", r.bearer());
      JsonObject out = new JsonObject();
      JsonObject output = new JsonObject();
      output.addProperty("EjecucionExitosa", String.valueOf(!blocked));
      out.add("AutorizarPersonaOutput", output);
      return Backend.Response.ok(out);
    });

    b.route("GET", "personas/v1/{rut}/datos", r -> {
      JsonObject m = ownMember(b, r, r.param("rut"));
      if (m == null) return denied(b, r);
      JsonObject out = new JsonObject();
      out.add("persona", persona(m));
      return Backend.Response.ok(out);
    });
    b.route("GET", "personas/v1/{rut}/datos/contactos/preferencias", r -> {
      JsonObject m = ownMember(b, r, r.param("rut"));
      if (m == null) return denied(b, r);
      JsonObject out = new JsonObject();
      out.add("preferenciasDeMediosDeContacto", m.get("preferencias"));
      return Backend.Response.ok(out);
    });

    // the session key: the password kept in processed form (the renewal sends it back)
    b.route("POST", APP + "encriptacion/process", r -> {
      JsonObject m = b.member(r);
      if (m == null) return denied(b, r);
      String value = str(r.json(), "valueParam");
      if (!value.equals(str(m, "password"))) return fault(400, "Valor no corresponde");
      String processed = "p-" + UUID.randomUUID();
      m.addProperty("claveProcesada", processed);
      JsonObject result = new JsonObject();
      result.addProperty("process", processed);
      result.addProperty("status", "OK");
      return Backend.Response.ok(envelope(result));
    });
    b.route("POST", APP + "encriptacion/inprocess", r -> {
      JsonObject m = b.member(r);
      if (m == null) return denied(b, r);
      String value = str(r.json(), "valueParam");
      // other values (the tourism part's encrypted parameters) are answered by a later route
      if (!value.equals(str(m, "claveProcesada"))) return null;
      JsonObject result = new JsonObject();
      // the processed form of the member's password reads back as the password
      result.addProperty("inProcess", str(m, "password"));
      JsonObject out = new JsonObject();
      out.add("result", result);
      return Backend.Response.ok(out);
    });

    b.route("POST", APP + "auth/token", r -> {
      JsonObject body = r.json();
      JsonObject m = ownMember(b, r, str(body, "rut"));
      if (m == null) return denied(b, r);
      m.addProperty("tokenFirebase", str(body, "token"));
      m.addProperty("plataforma", str(body, "plataforma"));
      return Backend.Response.ok(generic("Token registrado"));
    });
    b.route("POST", APP + "auth/logout", r -> {
      JsonObject m = ownMember(b, r, str(r.json(), "rut"));
      if (m == null) return denied(b, r);
      m.addProperty("sesionActiva", false);
      b.tokens.values().removeIf(str(m, "rut")::equals);
      return Backend.Response.ok(generic("Sesion cerrada"));
    });

    b.route("GET", APP + "sesion/estado/{run}/{sessionId}", r -> {
      JsonObject m = ownMember(b, r, r.param("run"));
      if (m == null) return denied(b, r);
      // a sign-in whose phone has not registered its session id yet is still this phone's, and so
      // is every id its phone registered since that sign-in (the app registers more than once)
      String held = str(m, "identificadorSesion");
      JsonArray own = m.has("sesionesDelIngreso") ? m.getAsJsonArray("sesionesDelIngreso") : new JsonArray();
      String id = r.param("sessionId");
      boolean active = held.isEmpty() || m.has("sesionActiva") && m.get("sesionActiva").getAsBoolean()
          && (id.equals(held) || own.contains(new JsonPrimitive(id)) && own.contains(new JsonPrimitive(held)));
      JsonObject data = new JsonObject();
      data.addProperty("codigo", active ? "00" : "01");
      data.addProperty("msg", active ? "Sesion activa" : "Sesion no vigente");
      data.addProperty("active_login", active);
      JsonObject result = new JsonObject();
      result.add("data", data);
      result.addProperty("message", data.get("msg").getAsString());
      result.addProperty("statusCode", 200);
      result.addProperty("success", true);
      return Backend.Response.ok(envelope(result));
    });
    b.route("POST", APP + "sesion/actualizar", r -> {
      JsonObject body = r.json();
      JsonObject m = ownMember(b, r, str(body, "rut"));
      if (m == null) return denied(b, r);
      m.addProperty("sesionActiva", true);
      m.addProperty("identificadorSesion", str(body, "identificadorSesion"));
      if (m.has("sesionesDelIngreso")) m.getAsJsonArray("sesionesDelIngreso").add(str(body, "identificadorSesion"));
      m.addProperty("plataforma", str(body, "plataforma"));
      m.addProperty("tokenFirebase", str(body, "tokenFirebase"));
      return Backend.Response.ok(generic("Sesion actualizada"));
    });
    b.route("POST", APP + "sesion/cerrar", r -> {
      JsonObject body = r.json();
      JsonObject m = ownMember(b, r, str(body, "rut"));
      if (m == null) return denied(b, r);
      boolean same = str(body, "identificadorSesion").equals(str(m, "identificadorSesion"));
      if (same) m.addProperty("sesionActiva", false);
      return Backend.Response.ok(generic(same ? "Sesion cerrada" : "Sesion no vigente"));
    });

    // the first home load: the side menu and the app's parameters, as the shell part's data holds them
    b.route("GET", APP + "menus/android/1", r -> {
      if (!b.authorized(r)) return fault(401, "Token invalido");
      return Backend.Response.ok(envelope(list(b.section("shell"), "menu")));
    });
    b.route("GET", APP + "parametros", r -> {
      if (!b.authorized(r)) return fault(401, "Token invalido");
      return Backend.Response.ok(envelope(list(b.section("shell"), "parametros")));
    });
  }

  private static Backend.Response passwordGrant(Backend b, String username, String password, boolean signIn) {
    JsonObject m = b.memberByRut(username);
    String dv = username == null || !username.contains("-") ? "" : username.substring(username.indexOf('-') + 1);
    if (m == null || !str(m, "dv").equalsIgnoreCase(dv)) return oauthError(401, "invalid_grant", "Usuario Inexistente");
    if (password == null || !password.equals(str(m, "password"))) return oauthError(401, "invalid_grant", "Clave incorrecta");
    // a sign-in while the member's session is open is refused; a password check within it is not.
    // The session lapses once the tokens issued for it have expired (one opened before this server
    // started, with none issued here, stays open)
    boolean lapsed = m.has("tokensVencen") && m.get("tokensVencen").getAsLong() <= System.currentTimeMillis();
    if (signIn && m.has("sesionActiva") && m.get("sesionActiva").getAsBoolean() && !lapsed) {
      return oauthError(429, "session_active", "Sesion reciente");
    }
    if (signIn) {
      m.remove("identificadorSesion");
      m.add("sesionesDelIngreso", new JsonArray());
    }
    return Backend.Response.ok(token(b, str(m, "rut")));
  }

  /**
   * A new access and refresh token for the member's RUT ("" for the client token); the member's record
   * keeps when the latest tokens issued for it expire.
   */
  private static JsonObject token(Backend b, String rut) {
    String access = UUID.randomUUID().toString();
    String refresh = UUID.randomUUID().toString();
    b.tokens.put(access, rut);
    b.tokens.put(refresh, rut);
    long expiresIn = 3600;
    JsonObject m = b.memberByRut(rut);
    if (m != null) m.addProperty("tokensVencen", System.currentTimeMillis() + expiresIn * 1000);
    JsonObject t = new JsonObject();
    t.addProperty("access_token", access);
    t.addProperty("expires_in", String.valueOf(expiresIn));
    t.addProperty("token_type", "Bearer");
    t.addProperty("refresh_token", refresh);
    return t;
  }

  /** The request's member, when the bearer token is that member's and names the RUT given. */
  private static JsonObject ownMember(Backend b, Backend.Request r, String rut) {
    JsonObject m = b.member(r);
    JsonObject named = b.memberByRut(rut);
    return m != null && m == named ? m : null;
  }

  /** 401 for a token that is unknown or no longer valid (the app renews it), 403 for another member's data. */
  static Backend.Response denied(Backend b, Backend.Request r) {
    return b.member(r) == null ? fault(401, "Token invalido") : fault(403, "Sin acceso");
  }

  /** The persona object of the personal-data answer, from the member's record. */
  private static JsonObject persona(JsonObject m) {
    JsonObject p = new JsonObject();
    JsonObject rut = new JsonObject();
    rut.addProperty("numero", str(m, "rut"));
    rut.addProperty("digitoVerificador", str(m, "dv"));
    p.add("rutDePersona", rut);
    JsonObject nombre = new JsonObject();
    nombre.addProperty("nombres", str(m, "nombres"));
    nombre.addProperty("apellidoPaterno", str(m, "apellidoPaterno"));
    nombre.addProperty("apellidoMaterno", str(m, "apellidoMaterno"));
    p.add("nombre", nombre);
    p.addProperty("fechaDeNacimiento", str(m, "fechaDeNacimiento"));
    p.addProperty("sexo", str(m, "sexo"));
    p.add("estadoCivil", m.get("estadoCivil"));
    JsonObject medios = new JsonObject();
    medios.add("telefonoFijo", m.get("telefonoFijo"));
    medios.addProperty("telefonoMovil", str(m, "telefonoMovil"));
    medios.addProperty("email", str(m, "email"));
    p.add("mediosDeContacto", medios);
    p.add("preferenciasDeContacto", m.get("preferencias"));
    p.add("domicilio", m.get("domicilio"));
    return p;
  }

  private static JsonArray list(JsonObject section, String key) {
    return section.has(key) ? section.getAsJsonArray(key) : new JsonArray();
  }

  /** The {ok, description, docs, result} envelope of the app-mobile services. */
  private static JsonObject envelope(JsonElement result) {
    JsonObject o = new JsonObject();
    o.addProperty("ok", true);
    o.addProperty("description", "");
    o.addProperty("docs", "");
    if (result instanceof JsonArray) {
      JsonObject r = new JsonObject();
      r.addProperty("statusCode", 200);
      r.addProperty("success", true);
      r.addProperty("message", "OK");
      r.add("data", result);
      result = r;
    }
    o.add("result", result);
    return o;
  }

  private static JsonObject generic(String message) {
    JsonObject result = new JsonObject();
    result.addProperty("statusCode", 200);
    result.addProperty("success", true);
    result.addProperty("message", message);
    return envelope(result);
  }

  /** An error as the gateway words it: {"Fault":{"Reason":{"Text":{"content":...}}}}. */
  static Backend.Response fault(int status, String content) {
    JsonObject text = new JsonObject();
    text.addProperty("content", content);
    JsonObject reason = new JsonObject();
    reason.add("Text", text);
    JsonObject fault = new JsonObject();
    fault.add("Reason", reason);
    JsonObject o = new JsonObject();
    o.add("Fault", fault);
    return Backend.Response.json(status, o);
  }

  private static Backend.Response oauthError(int status, String error, String description) {
    JsonObject o = new JsonObject();
    o.addProperty("error", error);
    o.addProperty("error_description", description);
    return Backend.Response.json(status, o);
  }

  private static String str(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }
}
