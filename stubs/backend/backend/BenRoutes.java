package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Backend replacement (not the fund's code): benefits part. Featured campaigns, the school box's
 * dependents, stores and coupons (with the coupon PDF the server writes), e-mails, agreement pillars,
 * agreements by pillar and region and near a point, and the branches. State: the data file's
 * "beneficios" section; coupons, registrations and mails sent are stored there as they are created.
 */
final class BenRoutes {
  private BenRoutes() {}

  static final String CAMPANAS = "beneficiosocial/campana_convenios/v1";
  static final String APPMOBILE = "apoyo/canales/appmobile/v1";

  static void register(Backend b) {
    JsonObject s = b.section("beneficios");

    b.route("GET", APPMOBILE + "/campanas", r -> {
      String estado = r.query.get("estado");
      JsonArray data = new JsonArray();
      for (JsonElement e : array(s, "campanas")) {
        JsonObject c = e.getAsJsonObject();
        if (estado == null || !c.has("estado") || c.get("estado").getAsString().equals(estado)) data.add(c);
      }
      JsonObject result = new JsonObject();
      result.add("data", data);
      result.addProperty("message", "OK");
      result.addProperty("statusCode", 200);
      result.addProperty("success", true);
      JsonObject o = new JsonObject();
      o.addProperty("ok", true);
      o.add("result", result);
      return Backend.Response.ok(o);
    });

    b.route("GET", CAMPANAS + "/beneficiarios/{rut}/campanas/{idCampana}", r -> {
      JsonObject beneficiario = beneficiario(s, r.param("rut"), r.param("idCampana"));
      JsonObject o = new JsonObject();
      if (beneficiario == null || array(beneficiario, "cargas").size() == 0) {
        o.addProperty("estado", "ERROR");
        o.add("respuesta", null);
        o.add("errores", errores("2005", "Sin cargas con beneficio"));
      } else {
        o.addProperty("estado", "OK");
        o.add("respuesta", beneficiario);
        o.add("errores", new JsonArray());
      }
      return Backend.Response.ok(o);
    });

    // Two DTOs read this path: a list of stores when the campaign has any, else the "no data" shape.
    b.route("GET", CAMPANAS + "/campanas/{idCampana}/convenios", r -> {
      // A store with no stock left is left out: the app shows the stores missing here as sold out.
      JsonArray convenios = new JsonArray();
      for (JsonElement e : array(s, "conveniosCampana")) {
        JsonObject c = e.getAsJsonObject();
        boolean sinStock = c.has("stock") && c.get("stock").getAsInt() <= 0;
        if (c.get("idcampana").getAsString().equals(r.param("idCampana")) && !sinStock) convenios.add(c);
      }
      JsonObject o = new JsonObject();
      o.addProperty("status", "OK");
      if (convenios.size() > 0) {
        o.add("result", convenios);
      } else {
        JsonObject none = new JsonObject();
        none.addProperty("estadoSalida", "1");
        none.addProperty("Description", "Campaña sin convenios");
        o.add("result", none);
      }
      return Backend.Response.ok(o);
    });

    b.route("POST", CAMPANAS + "/convenios/{idConvenio}/cupones", r -> {
      JsonObject req = r.json();
      JsonObject convenio = convenioCampana(s, r.param("idConvenio"));
      JsonObject o = new JsonObject();
      if (convenio == null) {
        o.addProperty("estado", "ERROR");
        o.add("respuesta", null);
        o.add("errores", errores("3010", "Convenio no existe"));
        return Backend.Response.ok(o);
      }
      if (convenio.has("stock") && convenio.get("stock").getAsInt() <= 0) {
        o.addProperty("estado", "ERROR");
        o.add("respuesta", null);
        o.add("errores", errores("3012", "Convenio Sin Stock"));
        return Backend.Response.ok(o);
      }
      if (convenio.has("stock")) convenio.addProperty("stock", convenio.get("stock").getAsInt() - 1);
      JsonArray cupones = array(s, "cupones");
      String codigo = "CE" + r.param("idConvenio") + "-" + String.format(Locale.ROOT, "%05d", cupones.size() + 1);
      JsonObject cupon = new JsonObject();
      cupon.addProperty("codigoCupon", codigo);
      cupon.addProperty("idConvenio", r.param("idConvenio"));
      cupon.add("solicitud", req);
      cupones.add(cupon);
      markCargaCupon(s, req, convenio, codigo);

      JsonObject datos = new JsonObject();
      datos.addProperty("codigoRespuesta", "0");
      datos.addProperty("mensajeRespuesta", "Cupón generado");
      datos.addProperty("codigoCupon", codigo);
      datos.addProperty("estadoSalida", 0);
      datos.addProperty("mensaje", "OK");
      datos.addProperty("codigoCampana", req.has("codigoCampana") ? req.get("codigoCampana").getAsInt() : 0);
      datos.addProperty("descripcionCampana", convenio.has("marca") ? str(convenio, "marca") : str(convenio, "nombre"));
      o.addProperty("estado", "OK");
      o.add("respuesta", datos);
      o.add("errores", new JsonArray());
      return Backend.Response.ok(o);
    });

    b.route("POST", CAMPANAS + "/campanas/8/cupones/envios/registrar", r -> {
      JsonObject req = r.json();
      array(s, "registros").add(req);
      JsonObject status = new JsonObject();
      status.addProperty("codigo", 0);
      status.addProperty("mensaje", "Cupón registrado");
      status.addProperty("nativeMensaje", "OK");
      JsonObject o = new JsonObject();
      o.add("status", status);
      return Backend.Response.ok(o);
    });

    b.route("POST", CAMPANAS + "/envio-mail/cupones", r -> sendMail(s, "cupones", r.json(),
        str(r.json(), "mailAfiliado")));

    b.route("POST", "mensajerias/v1/enviomail", r -> str(r.json(), "typeMessage").contains("TURISMO") ? null
        : sendMail(s, "enviomail", r.json(), str(r.json(), "to")));

    b.route("POST", APPMOBILE + "/pdf/cupon", r -> {
      JsonObject cupon = r.json();
      List<String> lines = new ArrayList<>();
      lines.add("Cupon " + str(cupon, "comercioNombre"));
      lines.add("Codigo: " + str(cupon, "cuponCodigoDescuento"));
      if (cupon.has("copagoMonto") && cupon.get("copagoMonto").getAsInt() > 0) {
        lines.add("Monto: $" + cupon.get("copagoMonto").getAsInt());
      }
      if (!str(cupon, "cargaNombre").isEmpty()) lines.add("Carga: " + str(cupon, "cargaNombre"));
      lines.add("Estado: " + str(cupon, "cuponEstado"));
      lines.add("Fecha: " + str(cupon, "cuponFechaGeneracion"));
      lines.add("RUT: " + str(cupon, "rut"));
      if (!str(cupon, "comercioWeb").isEmpty()) lines.add("Web: " + str(cupon, "comercioWeb"));
      JsonObject result = new JsonObject();
      result.addProperty("codigo", "0");
      result.addProperty("mensaje", "OK");
      result.addProperty("b64", Base64.getEncoder().encodeToString(pdf(lines)));
      JsonObject o = new JsonObject();
      o.addProperty("ok", true);
      o.add("result", result);
      return Backend.Response.ok(o);
    });

    b.route("GET", APPMOBILE + "/pilares", r -> {
      JsonArray data = new JsonArray();
      for (JsonElement e : array(s, "pilares")) {
        if (e.getAsJsonObject().get("visible").getAsBoolean()) data.add(e);
      }
      return Backend.Response.ok(result(data));
    });

    b.route("GET", APPMOBILE + "/convenios/pilar/{cat}/region/{region}", r -> {
      JsonArray data = new JsonArray();
      for (JsonElement e : array(s, "convenios")) {
        JsonObject c = e.getAsJsonObject();
        String region = str(c, "region_id");
        if (str(c, "pilar_id").equals(r.param("cat"))
            && (region.isEmpty() || region.equals(r.param("region")))) {
          data.add(c);
        }
      }
      return Backend.Response.ok(result(data));
    });

    b.route("GET", APPMOBILE + "/convenios/latitud/{lat}/longitud/{lon}/radio/{radio}", r -> {
      double lat = Double.parseDouble(r.param("lat").replace(',', '.'));
      double lon = Double.parseDouble(r.param("lon").replace(',', '.'));
      double radio = Double.parseDouble(r.param("radio").replace(',', '.'));
      JsonArray data = new JsonArray();
      for (JsonElement e : array(s, "convenios")) {
        JsonObject c = e.getAsJsonObject();
        double clat = c.get("latitud").getAsDouble();
        double clon = c.get("longitud").getAsDouble();
        if (clat == 0.0 && clon == 0.0) continue;
        double km = distanceKm(lat, lon, clat, clon);
        if (km > radio) continue;
        JsonObject item = new JsonObject();
        item.addProperty("distance", Math.round(km * 10) / 10.0);
        item.add("convenios", flatten(c));
        data.add(item);
      }
      return Backend.Response.ok(result(data));
    });

    b.route("GET", "sucursales/v1/fisicas", r -> {
      JsonObject o = new JsonObject();
      o.add("sucursales", array(s, "sucursales"));
      return Backend.Response.ok(o);
    });
  }

  /** Great-circle distance in kilometres. */
  static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
    double dLat = Math.toRadians(lat2 - lat1);
    double dLon = Math.toRadians(lon2 - lon1);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
    return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
  }

  /** An agreement in the flat "convenio_*", "categoria_*", "pilar_*" shape of the location list. */
  private static JsonObject flatten(JsonObject c) {
    JsonObject f = new JsonObject();
    for (String k : c.keySet()) {
      JsonElement v = c.get(k);
      if (v.isJsonPrimitive()) f.add("convenio_" + k, v);
    }
    for (String part : new String[] {"categoria", "pilar"}) {
      if (!c.has(part)) continue;
      JsonObject p = c.getAsJsonObject(part);
      for (String k : p.keySet()) f.add(part + "_" + k, p.get(k));
    }
    f.addProperty("presencial", str(c, "presencial"));
    return f;
  }

  private static Backend.Response sendMail(JsonObject s, String kind, JsonObject req, String to) {
    JsonObject o = new JsonObject();
    if (to == null || !to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
      o.addProperty("codigo", "1");
      o.addProperty("mensaje", "Correo no válido");
      return Backend.Response.json(400, o);
    }
    JsonObject mail = new JsonObject();
    mail.addProperty("tipo", kind);
    mail.addProperty("para", to);
    mail.add("contenido", req);
    array(s, "correos").add(mail);
    o.addProperty("codigo", "0");
    o.addProperty("mensaje", "Correo enviado a " + to);
    return Backend.Response.ok(o);
  }

  /**
   * The dependent whose RUT the request names gets the store, coupon code and state of its main coupon
   * (tipo 1); an extra benefit's coupon (tipo 2) leaves the dependent's box as it is.
   */
  private static void markCargaCupon(JsonObject s, JsonObject req, JsonObject convenio, String codigo) {
    if (str(req, "tipo").equals("2")) return;
    String rutCarga = digits(str(req, "rutCarga"));
    for (JsonElement be : array(s, "beneficiarios")) {
      for (JsonElement ce : array(be.getAsJsonObject(), "cargas")) {
        JsonObject carga = ce.getAsJsonObject();
        String rut = carga.get("cargaRut").getAsString();
        if (rutCarga.equals(rut) || rutCarga.equals(rut + digits(str(carga, "cargaDigito")))) {
          carga.addProperty("estadoCupon", "Generado");
          carga.addProperty("fecEstado", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
          carga.addProperty("nomComercio", str(convenio, "marca"));
          carga.addProperty("idConvenio", str(convenio, "idconvenio"));
          carga.addProperty("idBeneficio", str(req, "idBeneficio"));
          carga.addProperty("codigoCupon", codigo);
        }
      }
    }
  }

  private static JsonObject beneficiario(JsonObject s, String rut, String idCampana) {
    String d = digits(rut);
    for (JsonElement e : array(s, "beneficiarios")) {
      JsonObject be = e.getAsJsonObject();
      String per = be.get("perRut").getAsString();
      boolean rutMatches = d.equals(per) || d.equals(per + digits(str(be, "perDigito")));
      if (rutMatches && be.get("idCampana").getAsString().equals(idCampana)) return be;
    }
    return null;
  }

  /** A school-box store by its "idconvenio", or an agreement by its "id_convenio". */
  private static JsonObject convenioCampana(JsonObject s, String idConvenio) {
    for (JsonElement e : array(s, "conveniosCampana")) {
      JsonObject c = e.getAsJsonObject();
      if (str(c, "idconvenio").equals(idConvenio)) return c;
    }
    for (JsonElement e : array(s, "convenios")) {
      JsonObject c = e.getAsJsonObject();
      if (str(c, "id_convenio").equals(idConvenio)) return c;
    }
    return null;
  }

  private static JsonObject result(JsonArray data) {
    JsonObject result = new JsonObject();
    result.add("data", data);
    JsonObject o = new JsonObject();
    o.add("result", result);
    return o;
  }

  private static JsonArray errores(String codigo, String descripcion) {
    JsonObject e = new JsonObject();
    e.addProperty("codigo", codigo);
    e.addProperty("descripcion", descripcion);
    JsonArray a = new JsonArray();
    a.add(e);
    return a;
  }

  private static JsonArray array(JsonObject o, String name) {
    if (!o.has(name) || o.get(name).isJsonNull()) o.add(name, new JsonArray());
    return o.getAsJsonArray(name);
  }

  private static String str(JsonObject o, String name) {
    return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
  }

  private static String digits(String s) {
    return s == null ? "" : s.replaceAll("[^0-9kK]", "").toUpperCase(Locale.ROOT);
  }

  /** A one-page PDF (Helvetica, one text line each) written by hand. */
  static byte[] pdf(List<String> lines) {
    StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 18 TL\n");
    for (String line : lines) {
      String ascii = java.text.Normalizer.normalize(line, java.text.Normalizer.Form.NFD).replaceAll("[^\\x20-\\x7E]", "");
      text.append('(').append(ascii.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
    }
    text.append("ET\n");
    String[] objects = {
      "<< /Type /Catalog /Pages 2 0 R >>",
      "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
      "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
      "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
      "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream",
    };
    StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
    int[] offsets = new int[objects.length];
    for (int i = 0; i < objects.length; i++) {
      offsets[i] = pdf.length();
      pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
    }
    int xref = pdf.length();
    pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
    for (int off : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
    pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
        .append(xref).append("\n%%EOF\n");
    return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
  }
}
