package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Iterator;

/**
 * Backend replacement (not the fund's code): app shell part. The signed-in member's inbox (list,
 * mark read, delete), the welcome message and the app ratings. State: the data file's "shell"
 * section (its "menu" and "parametros" are served by the sign-in routes): "inbox" holds the
 * messages, each with the RUT number of the member it is for; ratings sent are stored under
 * "evaluaciones".
 */
final class ShellRoutes {
  private ShellRoutes() {}

  private static final String APP = "apoyo/canales/appmobile/v1/";

  static void register(Backend b) {
    JsonObject s = b.section("shell");

    b.route("GET", APP + "mensajes/inbox/{run}", r -> {
      JsonObject m = b.member(r);
      if (m == null || !str(m, "rut").equals(r.param("run"))) return AuthRoutes.fault(401, "Token invalido");
      JsonArray data = new JsonArray();
      for (JsonElement e : array(s, "inbox")) {
        JsonObject msg = e.getAsJsonObject();
        if (str(msg, "rut").equals(str(m, "rut"))) data.add(message(msg, m));
      }
      return Backend.Response.ok(envelope(result(data.size() + " mensajes", data)));
    });

    b.route("GET", APP + "mensajes/inbox/{id}/marcar", r -> {
      JsonObject m = b.member(r);
      if (m == null) return AuthRoutes.fault(401, "Token invalido");
      JsonObject msg = own(s, m, r.param("id"));
      if (msg == null) return Backend.Response.ok(envelope(status("404", "false", "Mensaje no encontrado")));
      msg.addProperty("leido", true);
      return Backend.Response.ok(envelope(status("200", "true", "Mensaje leido")));
    });

    b.route("DELETE", APP + "mensajes/inbox/{id}", r -> {
      JsonObject m = b.member(r);
      if (m == null) return AuthRoutes.fault(401, "Token invalido");
      JsonArray deleted = new JsonArray();
      for (Iterator<JsonElement> it = array(s, "inbox").iterator(); it.hasNext(); ) {
        JsonObject msg = it.next().getAsJsonObject();
        if (str(msg, "id").equals(r.param("id")) && str(msg, "rut").equals(str(m, "rut"))) {
          it.remove();
          JsonObject d = new JsonObject();
          d.addProperty("id", str(msg, "id"));
          deleted.add(d);
        }
      }
      JsonObject result = status(deleted.size() > 0 ? "200" : "404", deleted.size() > 0 ? "true" : "false",
          deleted.size() > 0 ? "Mensaje eliminado" : "Mensaje no encontrado");
      result.add("data", deleted);
      return Backend.Response.ok(envelope(result));
    });

    b.route("GET", APP + "mensajes/bienvenida", r -> {
      if (!b.authorized(r)) return AuthRoutes.fault(401, "Token invalido");
      JsonObject welcome = s.has("bienvenida") ? s.getAsJsonObject("bienvenida") : null;
      JsonObject result = new JsonObject();
      result.add("data", welcome);
      result.addProperty("message", welcome == null ? "Sin mensaje" : "OK");
      result.addProperty("statusCode", 200);
      result.addProperty("success", welcome != null);
      return Backend.Response.ok(envelope(result));
    });

    b.route("POST", APP + "evaluacion", r -> {
      JsonObject m = b.member(r);
      if (m == null) return AuthRoutes.fault(401, "Token invalido");
      JsonObject rating = r.json();
      rating.addProperty("rutSesion", str(m, "rut"));
      array(s, "evaluaciones").add(rating);
      JsonObject result = new JsonObject();
      result.addProperty("id", array(s, "evaluaciones").size());
      result.addProperty("estrellas", rating.has("estrellas") ? rating.get("estrellas").getAsInt() : 0);
      JsonObject o = new JsonObject();
      o.add("result", result);
      return Backend.Response.ok(o);
    });
  }

  /** A stored message as the app reads it: rut_usuario is the member's RUT with its check digit. */
  private static JsonObject message(JsonObject msg, JsonObject member) {
    JsonObject o = msg.deepCopy();
    o.remove("rut");
    o.addProperty("rut_usuario", str(member, "rut") + str(member, "dv"));
    if (!o.has("leido")) o.addProperty("leido", false);
    return o;
  }

  private static JsonObject own(JsonObject s, JsonObject member, String id) {
    for (JsonElement e : array(s, "inbox")) {
      JsonObject msg = e.getAsJsonObject();
      if (str(msg, "id").equals(id) && str(msg, "rut").equals(str(member, "rut"))) return msg;
    }
    return null;
  }

  private static JsonObject result(String message, JsonArray data) {
    JsonObject result = status("200", "true", message);
    result.add("data", data);
    return result;
  }

  private static JsonObject status(String code, String success, String message) {
    JsonObject result = new JsonObject();
    result.addProperty("statusCode", code);
    result.addProperty("success", success);
    result.addProperty("message", message);
    return result;
  }

  private static JsonObject envelope(JsonObject result) {
    JsonObject o = new JsonObject();
    o.addProperty("ok", true);
    o.addProperty("description", "");
    o.addProperty("docs", "");
    o.add("result", result);
    return o;
  }

  private static JsonArray array(JsonObject o, String name) {
    if (!o.has(name) || o.get(name).isJsonNull()) o.add(name, new JsonArray());
    return o.getAsJsonArray(name);
  }

  private static String str(JsonObject o, String name) {
    return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
  }
}
