/*
 * Registers one handler per path on the given Backend, and every handler reads or writes the same
 * JsonObject section, so accounts, documents and requests stored by one call are seen by later
 * calls. Members are looked up through member and key, which drop dots, quotes and everything from
 * the dash on, and then also try each stored key with its check digit appended. Licences and
 * instalments are found by linear scans over the members' arrays. payTo overwrites a licence's
 * account and contact data. The upload and create handlers each take their id from a counter in
 * the section and then increment it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Backend replacement (a stand-in for the fund's API, not its code): medical licences (list,
 * detail, bank account, agreement check, payment requests, instalments and their liquidation PDF),
 * the documents and requests filed for a licence, the member's employers and the phone area codes.
 * State: the "licencias" section of the data file; members are keyed by rut number (no check
 * digit). Every answer is computed from that state and the request.
 */
final class LicRoutes {
  private LicRoutes() {}

  static void register(Backend b) {
    JsonObject s = b.section("licencias");
    // The bank and account type catalogues are the family allowance part's (it serves them).
    JsonObject catalogues = b.section("cytavan");

    // ---- licences ----
    b.route("GET", "personas/v1/{rut}/licencias/medicas", r -> {
      JsonObject a = member(s, r.param("rut"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonArray list = new JsonArray();
      for (JsonElement e : a.getAsJsonArray("licencias")) {
        JsonObject l = e.getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("numero", String.valueOf(l.get("numero").getAsLong()));
        o.addProperty("fechaRecepcion", str(l, "fechaRecepcion"));
        o.addProperty("fechaDeInicio", str(l.getAsJsonObject("reposo"), "fechaDeInicio"));
        o.addProperty("tipoDeLicencia", str(l, "tipoDeLicencia"));
        o.add("estadoDeLicenciaMedica", l.get("estadoDeLicenciaMedica").deepCopy());
        o.addProperty("fechaProbableDePago", str(l, "fechaProbableDePago"));
        list.add(o);
      }
      JsonObject o = new JsonObject();
      o.add("licenciasMedicas", list);
      return Backend.Response.ok(o);
    });

    b.route("GET", "personas/v1/{rut}/licencias/medicas/{id}", r -> {
      JsonObject l = licence(s, r.param("rut"), r.param("id"));
      if (l == null) return Backend.Response.error(404, "licencia no encontrada");
      JsonObject d = l.deepCopy();
      d.remove("cuentaBancaria");
      d.remove("mediosDeContacto");
      d.remove("convenio");
      JsonObject o = new JsonObject();
      o.add("licenciaMedica", d);
      return Backend.Response.ok(o);
    });

    b.route("GET", "personas/v1/{rut}/licencias/medicas/{id}/cuenta/bancaria", r -> {
      JsonObject l = licence(s, r.param("rut"), r.param("id"));
      if (l == null) return Backend.Response.error(404, "licencia no encontrada");
      if (!l.has("cuentaBancaria")) return Backend.Response.error(404, "la licencia no tiene cuenta bancaria");
      JsonObject o = new JsonObject();
      o.add("cuentaBancaria", l.get("cuentaBancaria").deepCopy());
      o.add("mediosDeContacto", l.has("mediosDeContacto") ? l.get("mediosDeContacto").deepCopy() : new JsonObject());
      o.addProperty("codigoDeError", "");
      o.addProperty("title", "");
      JsonObject p = new JsonObject();
      p.addProperty("nombre", "");
      p.addProperty("razon", "");
      o.add("parametrosInvalidos", p);
      return Backend.Response.ok(o);
    });

    b.route("POST", "legal/licencias/medicas/v1/convenio/validar", r -> {
      JsonObject l = licence(s, r.query.get("rut"), r.query.get("licencia"));
      if (l == null) return Backend.Response.error(404, "licencia no encontrada");
      JsonObject result = new JsonObject();
      result.addProperty("convenio", l.has("convenio") && l.get("convenio").getAsBoolean());
      JsonObject o = new JsonObject();
      o.addProperty("ok", true);
      o.addProperty("description", "");
      o.addProperty("docs", "");
      o.add("result", result);
      return Backend.Response.ok(o);
    });

    // Both store the account the licence is to be paid into; the first also switches the payment
    // method to bank transfer.
    b.route("PUT", "personas/v1/licenciasMedicas/mediosPagos", r -> payTo(s, catalogues, r.json(), true));
    b.route("PUT", "personas/v1/licenciasMedicas/cuentasBancarias", r -> payTo(s, catalogues, r.json(), false));

    // One instalment of a licence, by the licence's reception folio and branch.
    b.route("POST", "apoyo/canales/appmobile/v1/licencias/cuota", r -> {
      JsonObject body = r.json();
      JsonObject c = instalment(s, str(body, "folio"), str(body, "sucursal"), str(body, "cuota"));
      if (c == null) return Backend.Response.error(404, "cuota no encontrada");
      JsonObject o = new JsonObject();
      o.add("cuotaLicencia", c.deepCopy());
      return Backend.Response.ok(o);
    });

    // The liquidation of one instalment, as a PDF written from the licence and the instalment.
    b.route("POST", "apoyo/canales/appmobile/v1/pdf/liqcuota", r -> {
      JsonObject body = r.json();
      String folio = str(body, "folio");
      String sucursal = str(body, "sucursal");
      JsonObject c = instalment(s, folio, sucursal, str(body, "cuota"));
      if (c == null) return Backend.Response.error(404, "cuota no encontrada");
      List<String> lines = List.of(
          "Liquidacion de subsidio por licencia medica",
          "Afiliado: " + str(body, "afiliado"),
          "Folio de recepcion: " + folio + "  Sucursal: " + sucursal,
          "Cuota " + c.get("numero").getAsInt() + "  Folio: " + str(c, "folioPreImpreso"),
          "Monto: $" + c.get("montoCuota").getAsLong() + "  Estado: " + str(c, "estado"),
          "Fecha de pago: " + str(c, "fechaDePagoEfectiva"));
      JsonObject result = new JsonObject();
      result.addProperty("b64", Base64.getEncoder().encodeToString(pdf(lines)));
      JsonObject o = new JsonObject();
      o.addProperty("ok", true);
      o.addProperty("description", "");
      o.addProperty("docs", "");
      o.add("result", result);
      return Backend.Response.ok(o);
    });

    // ---- catalogues and employers ----
    b.route("GET", "catalogos/v1/codigos/telefonicos/fijos", r -> {
      JsonArray list = new JsonArray();
      for (JsonElement e : s.getAsJsonArray("codigosDeArea")) {
        JsonObject c = new JsonObject();
        c.addProperty("codigo", e.getAsInt());
        list.add(c);
      }
      JsonObject o = new JsonObject();
      o.add("codigosDeAreaDeTelefoniaFija", list);
      return Backend.Response.ok(o);
    });

    b.route("GET", "apoyo/personas2/v1/{run}/empresas", r -> {
      JsonObject a = member(s, r.param("run"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonArray list = new JsonArray();
      for (JsonElement e : a.getAsJsonArray("empresas")) {
        JsonObject m = e.getAsJsonObject();
        JsonObject datos = new JsonObject();
        datos.addProperty("rut", m.get("rut").getAsInt());
        datos.addProperty("digitoVerificador", str(m, "dv"));
        datos.addProperty("razonSocial", str(m, "razonSocial"));
        datos.addProperty("esAfiliado", "S");
        datos.addProperty("cantidadTrabajadores", m.get("cantidadTrabajadores").getAsInt());
        JsonObject empresa = new JsonObject();
        empresa.add("datosEmpresa", datos);
        empresa.addProperty("fechaContrato", str(m, "fechaContrato"));
        list.add(empresa);
      }
      JsonObject empresas = new JsonObject();
      empresas.add("empresa", list);
      JsonObject result = new JsonObject();
      result.add("Empresas", empresas);
      JsonObject o = new JsonObject();
      o.addProperty("ok", true);
      o.addProperty("description", "");
      o.addProperty("docs", "");
      o.add("result", result);
      return Backend.Response.ok(o);
    });

    // ---- documents and requests filed for licences ----
    b.route("POST", "apoyo/atencionclientes/solicitudes/v1/cargar", r -> {
      Uploads.Multipart form = Uploads.Multipart.parse(r);
      if (form.file == null || form.file.length == 0) return Backend.Response.error(400, "sin archivo");
      JsonObject a = member(s, form.fields.getOrDefault("rut", "").replace("\"", ""));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      int n = s.get("siguienteDocumento").getAsInt();
      s.addProperty("siguienteDocumento", n + 1);
      String name = n + "_" + form.fileName;
      JsonObject d = new JsonObject();
      d.addProperty("fileName", name);
      d.addProperty("size", form.file.length);
      d.addProperty("b64", Base64.getEncoder().encodeToString(form.file));
      a.getAsJsonArray("documentos").add(d);
      JsonObject payload = new JsonObject();
      payload.addProperty("FileName", name);
      payload.addProperty("URL", b.url("licencias/documentos/" + name));
      JsonObject o = status(200, "OK");
      o.add("payload", payload);
      return Backend.Response.ok(o);
    });

    b.route("GET", "licencias/documentos/{name}", r -> Uploads.serve(s, r.param("name")));

    b.route("POST", "apoyo/atencionclientes/solicitudes/v1/eliminar", r -> {
      JsonObject body = r.json();
      return Uploads.delete(member(s, str(body, "rut")), str(body, "fileName"));
    });

    // Shares its path with the other request types: this one answers the licence requests (their
    // sub-form carries the licence folio, or the accident of a Mot40 request) and lets the others
    // through.
    b.route("POST", "apoyo/atencionclientes/solicitudes/v1/crear", r -> {
      JsonObject body = r.json();
      JsonObject json = body.has("json") && body.get("json").isJsonObject() ? body.getAsJsonObject("json") : null;
      JsonObject sol = json != null && json.has("solicitud") && json.get("solicitud").isJsonObject()
          ? json.getAsJsonObject("solicitud") : null;
      if (sol == null || !isLicenceRequest(sol)) return null;
      JsonObject a = member(s, str(json, "id"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      int id = s.get("siguienteSolicitud").getAsInt();
      s.addProperty("siguienteSolicitud", id + 1);
      JsonObject stored = new JsonObject();
      stored.addProperty("idSolicitud", id);
      stored.addProperty("numeroTicket", String.valueOf(700000 + id));
      // The filing time as the app's request lists read it (UTC, with milliseconds).
      stored.addProperty("fecha", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
          .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now()));
      stored.add("json", json.deepCopy());
      a.getAsJsonArray("solicitudes").add(stored);
      JsonObject payload = new JsonObject();
      payload.addProperty("idSolicitd", id);
      payload.addProperty("numero_Ticket", str(stored, "numeroTicket"));
      JsonObject o = status(200, "OK");
      o.add("payload", payload);
      return Backend.Response.ok(o);
    });

    b.route("GET", "apoyo/atencionclientes/solicitudes/v1/solicitud-id/{id}", r -> {
      for (Map.Entry<String, JsonElement> m : s.getAsJsonObject("afiliados").entrySet()) {
        for (JsonElement e : m.getValue().getAsJsonObject().getAsJsonArray("solicitudes")) {
          if (str(e.getAsJsonObject(), "idSolicitud").equals(r.param("id"))) {
            JsonArray list = new JsonArray();
            list.add(payload(b, m.getKey(), e.getAsJsonObject()));
            JsonObject o = status(200, "OK");
            o.add("payload", list);
            return Backend.Response.ok(o);
          }
        }
      }
      return Backend.Response.error(404, "solicitud no encontrada");
    });

    b.route("GET", "apoyo/atencionclientes/solicitudes/v1/solicitud-rut/{rut}/mot40", r -> {
      JsonObject a = member(s, r.param("rut"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonArray list = new JsonArray();
      for (JsonElement e : a.getAsJsonArray("solicitudes")) list.add(payload(b, key(r.param("rut")), e.getAsJsonObject()));
      JsonObject o = status(200, "OK");
      o.add("payload", list);
      return Backend.Response.ok(o);
    });
  }

  // ---- helpers ----

  /** Stores the account and contact data of a payment request on its licence. */
  private static Backend.Response payTo(JsonObject s, JsonObject catalogues, JsonObject body, boolean switchToTransfer) {
    JsonObject who = body.has("RutDePersona") ? body.getAsJsonObject("RutDePersona") : new JsonObject();
    String rut = firstOf(who, "numero", "Numero", "extra");
    String numero = firstOf(body, "numeroLicencia", "NumeroDeLicenciaMedica");
    JsonObject l = licence(s, rut, numero);
    if (l == null) return Backend.Response.error(404, "licencia no encontrada");
    JsonObject c = body.has("CuentaBancaria") ? body.getAsJsonObject("CuentaBancaria") : new JsonObject();
    String banco = firstOf(c, "banco", "CodigoDeBanco");
    String tipo = firstOf(c, "tipoCuenta", "CodigoDeTipoDeCuentaBancaria");
    String cuenta = firstOf(c, "numeroCuenta", "NumeroDeCuenta");
    JsonObject bank = byCode(catalogues.getAsJsonArray("bancos"), banco);
    JsonObject type = byCode(catalogues.getAsJsonArray("tiposCuenta"), tipo);
    if (bank == null || type == null || !cuenta.matches("\\d{4,20}")) {
      return Backend.Response.error(400, "cuenta bancaria invalida");
    }
    JsonObject account = new JsonObject();
    account.addProperty("codigoDeBanco", banco);
    account.addProperty("nombreDeBanco", str(bank, "nombre"));
    account.addProperty("codigoDeTipoDeCuentaBancaria", tipo);
    account.addProperty("nombreDeTipoDeCuentaBancaria", str(type, "descripcion"));
    account.addProperty("numeroDeCuenta", cuenta);
    l.add("cuentaBancaria", account);
    JsonObject m = body.has("MediosDeContacto") ? body.getAsJsonObject("MediosDeContacto") : new JsonObject();
    JsonObject contact = new JsonObject();
    contact.addProperty("telefonoFijo", firstOf(m, "telefonoFijo", "TelefonoFijo"));
    contact.addProperty("telefonoMovil", firstOf(m, "telefonoMovil", "TelefonoMovil"));
    contact.addProperty("email", firstOf(m, "email", "Email"));
    l.add("mediosDeContacto", contact);
    if (switchToTransfer) l.addProperty("medioDePago", "TRANSFERENCIA BANCARIA");
    JsonObject o = new JsonObject();
    o.addProperty("EjecucionExitosa", "true");
    return Backend.Response.ok(o);
  }

  /** A licence request: its sub-form carries the licence folio ("N°Licencia") or an accident. */
  private static boolean isLicenceRequest(JsonObject sol) {
    if (!sol.has("subFormValues") || !sol.get("subFormValues").isJsonArray()) return false;
    for (JsonElement e : sol.getAsJsonArray("subFormValues")) {
      if (!e.isJsonObject()) continue;
      JsonObject v = e.getAsJsonObject();
      if (v.has("N°Licencia") || v.has("numeroAccidente")) return true;
    }
    return false;
  }

  /** A stored request in the PayloadRequest shape the app's lists read. */
  private static JsonObject payload(Backend b, String rut, JsonObject stored) {
    JsonObject json = stored.getAsJsonObject("json");
    JsonObject sol = json.getAsJsonObject("solicitud");
    JsonObject o = new JsonObject();
    o.addProperty("idSolicitud", stored.get("idSolicitud").getAsInt());
    JsonArray otros = new JsonArray();
    JsonObject docs = sol.has("documentos") && sol.get("documentos").isJsonObject() ? sol.getAsJsonObject("documentos") : new JsonObject();
    for (String k : new String[] {"otros", "dinamicos"}) {
      if (!docs.has(k) || !docs.get(k).isJsonArray()) continue;
      for (JsonElement e : docs.getAsJsonArray(k)) {
        JsonObject d = e.getAsJsonObject();
        JsonObject x = new JsonObject();
        // the full address where the file is served, whether the request kept it whole or relative
        String ruta = str(d, "ruta");
        x.addProperty("ruta", b.url("licencias/documentos/" + ruta.substring(ruta.lastIndexOf('/') + 1)));
        x.addProperty("name", str(d, "name"));
        x.addProperty("TipoDocDescrip", str(d, "tipoDocDescrip"));
        otros.add(x);
      }
    }
    JsonObject documentos = new JsonObject();
    documentos.add("otros", otros);
    o.add("documentos", documentos);
    o.addProperty("estado", sol.has("estado") && !sol.get("estado").isJsonNull() ? sol.get("estado").getAsInt() : 0);
    o.addProperty("fecha", str(stored, "fecha"));
    o.addProperty("fechaActualizada", str(stored, "fecha"));
    o.addProperty("infoComplementaria", str(sol, "infoComplementaria"));
    o.addProperty("motivoDesc", str(sol, "motivoDesc"));
    o.addProperty("rutAfiliado", rut);
    // The list of a licence's requests matches the first sub-form value against the licence number.
    JsonArray sub = new JsonArray();
    JsonObject first = new JsonObject();
    first.addProperty("value", licenceNumber(sol));
    sub.add(first);
    o.add("subFormValues", sub);
    o.addProperty("motivoEnvio", str(sol, "motivoEnvio"));
    o.addProperty("fechatime", str(stored, "fecha"));
    o.addProperty("comentarios", "");
    o.addProperty("actualizacionfecha", str(stored, "fecha"));
    o.addProperty("canal", str(sol, "canal"));
    o.addProperty("idejecutivosuplantacion", "");
    o.addProperty("exception", "");
    o.addProperty("numlicencia", licenceNumber(sol));
    o.addProperty("ticketlicencia", Integer.parseInt(str(stored, "numeroTicket")));
    o.addProperty("estadoticket", "Ingresada");
    return o;
  }

  /** The licence a request was filed for: the folio sub-form's licence number, else its numlicencia. */
  private static String licenceNumber(JsonObject sol) {
    if (sol.has("subFormValues") && sol.get("subFormValues").isJsonArray()) {
      for (JsonElement e : sol.getAsJsonArray("subFormValues")) {
        if (e.isJsonObject() && e.getAsJsonObject().has("N°Licencia")) return str(e.getAsJsonObject(), "N°Licencia");
      }
    }
    return str(sol, "numlicencia");
  }

  private static JsonObject licence(JsonObject s, String rut, String numero) {
    JsonObject a = member(s, rut);
    if (a == null || numero == null) return null;
    for (JsonElement e : a.getAsJsonArray("licencias")) {
      if (String.valueOf(e.getAsJsonObject().get("numero").getAsLong()).equals(numero.trim())) return e.getAsJsonObject();
    }
    return null;
  }

  private static JsonObject instalment(JsonObject s, String folio, String sucursal, String numero) {
    for (Map.Entry<String, JsonElement> m : s.getAsJsonObject("afiliados").entrySet()) {
      for (JsonElement e : m.getValue().getAsJsonObject().getAsJsonArray("licencias")) {
        JsonObject l = e.getAsJsonObject();
        if (!str(l, "folioDeRecepcion").equals(folio) || !str(l, "codigoDeSucursalDeRecepcion").equals(sucursal)) continue;
        for (JsonElement c : l.getAsJsonArray("cuotas")) {
          if (str(c.getAsJsonObject(), "numero").equals(numero)) return c.getAsJsonObject();
        }
      }
    }
    return null;
  }

  private static JsonObject byCode(JsonArray all, String codigo) {
    if (all == null || codigo == null) return null;
    for (JsonElement e : all) if (str(e.getAsJsonObject(), "codigo").equals(codigo)) return e.getAsJsonObject();
    return null;
  }

  /** The rut number of a rut written with or without dots and check digit ("12.345.678-5" -> "12345678"). */
  static String key(String rut) {
    if (rut == null) return "";
    String t = rut.replace(".", "").replace("\"", "").trim();
    int dash = t.indexOf('-');
    return dash >= 0 ? t.substring(0, dash) : t;
  }

  /** The member of the section, by rut number, or by the rut with its check digit appended. */
  static JsonObject member(JsonObject s, String rut) {
    JsonObject all = s.getAsJsonObject("afiliados");
    String k = key(rut);
    if (all.has(k)) return all.getAsJsonObject(k);
    for (Map.Entry<String, JsonElement> e : all.entrySet()) {
      if (k.equals(e.getKey() + str(e.getValue().getAsJsonObject(), "dv"))) return e.getValue().getAsJsonObject();
    }
    return null;
  }

  private static JsonObject status(int codigo, String mensaje) {
    JsonObject o = new JsonObject();
    o.addProperty("codigo", codigo);
    o.addProperty("mensaje", mensaje);
    return o;
  }

  static String str(JsonObject o, String k) {
    return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
  }

  private static String firstOf(JsonObject o, String... keys) {
    for (String k : keys) if (o.has(k) && !o.get(k).isJsonNull()) return o.get(k).getAsString();
    return "";
  }

  /** A one-page PDF that shows the given lines. */
  static byte[] pdf(List<String> lines) {
    StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
    for (String l : lines) text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
    text.append("ET");
    List<String> objects = new ArrayList<>();
    objects.add("<< /Type /Catalog /Pages 2 0 R >>");
    objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
    objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>");
    objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
    objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
    StringBuilder out = new StringBuilder("%PDF-1.4\n");
    List<Integer> offsets = new ArrayList<>();
    for (int i = 0; i < objects.size(); i++) {
      offsets.add(out.length());
      out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
    }
    int xref = out.length();
    out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
    for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
    out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
    return out.toString().getBytes(StandardCharsets.ISO_8859_1);
  }
}
