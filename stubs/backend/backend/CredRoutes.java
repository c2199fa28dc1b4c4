package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Backend replacement (a stand-in for the fund's API, not its code): credits and their instalments,
 * the credit simulator (offer computed by the French amortisation formula with the rate of the
 * member type from the data file), health credit, excess payments and their mandate, savings
 * accounts with their statements and withdrawals, and financial portability. State: the "creditos"
 * section of the data file; members are keyed by rut number (no check digit). The bank and account
 * type catalogues, the member's bank account and the mail service are the family allowance part's.
 */
final class CredRoutes {
  private CredRoutes() {}

  private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

  static void register(Backend b) {
    JsonObject s = b.section("creditos");

    // ---- credits ----
    b.route("GET", "financiero/creditos/v1/personas/{run}/creditos", r -> {
      JsonObject a = afiliado(b, s, r.param("run"), r);
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonArray list = new JsonArray();
      for (JsonElement e : array(a, "creditos")) {
        JsonObject c = e.getAsJsonObject().deepCopy();
        c.remove("cuotas");
        list.add(c);
      }
      JsonObject o = new JsonObject();
      o.add("creditos", list);
      return Backend.Response.ok(o);
    });
    b.route("GET", "financiero/creditos/v1/personas/{run}/creditos/{codigo}/cuotas", r -> {
      JsonObject a = afiliado(b, s, r.param("run"), r);
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      for (JsonElement e : array(a, "creditos")) {
        JsonObject c = e.getAsJsonObject();
        if (str(c, "codigoDeCredito").equals(r.param("codigo"))) {
          JsonObject o = new JsonObject();
          o.add("cuotas", array(c, "cuotas").deepCopy());
          return Backend.Response.ok(o);
        }
      }
      return Backend.Response.error(404, "credito no encontrado");
    });

    // ---- simulator ----
    b.route("GET", "creditos/aprobados/v1/afiliados/{rut}", r -> {
      JsonObject a = afiliado(b, s, r.param("rut"), r);
      if (a == null || !a.has("aprobado")) return Backend.Response.error(404, "sin preaprobacion");
      JsonObject o = a.getAsJsonObject("aprobado").deepCopy();
      o.addProperty("RutAfiliado", Integer.parseInt(key(r.param("rut"))));
      return Backend.Response.ok(o);
    });
    b.route("GET", "apoyo/afiliaciones/v1/{rut}/tipo", r -> {
      JsonObject a = afiliado(b, s, r.param("rut"), r);
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonObject result = new JsonObject();
      result.addProperty("tipoAfiliado", str(a, "tipoAfiliado"));
      return Backend.Response.ok(envelope(result));
    });
    b.route("GET", "apoyo/financiero/v1/uf", r -> {
      JsonObject result = new JsonObject();
      result.addProperty("valorUF", str(s, "valorUF"));
      return Backend.Response.ok(envelope(result));
    });
    b.route("POST", "financiero/creditos/v2/simular", r -> simulate(s, r.json()));
    b.route("POST", "financiero/creditos/v2/simulaciones/registrar", r -> {
      JsonObject body = r.json();
      JsonObject a = afiliado(b, s, str(body, "RutAfiliado"), r);
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      if (!str(body, "email").contains("@") || String.valueOf(body.get("Celular")).length() != 9) {
        return Backend.Response.error(400, "datos de contacto invalidos");
      }
      list(a, "simulaciones").add(body.deepCopy());
      JsonObject o = new JsonObject();
      o.addProperty("ok", true);
      o.addProperty("description", "Simulacion " + str(body, "IdSimulacion") + " registrada");
      return Backend.Response.ok(o);
    });

    // ---- health credit ----
    b.route("POST", "creditos/emergencias/v1/Saldo", r -> {
      JsonObject a = afiliado(b, s, str(r.json(), "rut"), r);
      JsonObject cs = a == null ? null : a.getAsJsonObject("creditoSalud");
      if (cs == null) return Backend.Response.error(404, "sin credito de salud");
      JsonObject o = new JsonObject();
      o.addProperty("PPerRut", Integer.parseInt(key(str(r.json(), "rut"))));
      o.addProperty("VCodigoRespuesta_out", "0");
      o.addProperty("VMensaje_out", "OK");
      o.addProperty("VSaldo_out", cs.get("saldo").getAsInt());
      o.addProperty("VMontoCredito_out", cs.get("saldo").getAsInt());
      return Backend.Response.ok(o);
    });
    b.route("POST", "financiero/creditos/emergencias/v1/afiliados/disponibilidad/consultar", r -> {
      JsonObject a = afiliado(b, s, str(r.json(), "rut"), r);
      JsonObject cs = a == null ? null : a.getAsJsonObject("creditoSalud");
      if (cs == null) return Backend.Response.error(404, "sin credito de salud");
      JsonObject result = new JsonObject();
      result.addProperty("per_creeme", cs.get("perCreeme").getAsInt());
      return Backend.Response.ok(envelope(result));
    });
    b.route("POST", "financiero/creditos/emergencias/v1/afiliados/disponibilidad/actualizar", r -> {
      JsonObject body = r.json();
      JsonObject a = afiliado(b, s, str(body, "rut"), r);
      JsonObject cs = a == null ? null : a.getAsJsonObject("creditoSalud");
      if (cs == null) return Backend.Response.error(404, "sin credito de salud");
      String state = str(body, "per_creeme");
      if (!state.equals("0") && !state.equals("1")) return Backend.Response.error(400, "estado invalido");
      cs.addProperty("perCreeme", Integer.parseInt(state));
      JsonObject o = new JsonObject();
      o.addProperty("ok", true);
      o.addProperty("description", state.equals("0") ? "Credito activado" : "Credito desactivado");
      o.addProperty("docs", "");
      return Backend.Response.ok(o);
    });
    b.route("GET", "financiero/creditos/emergencias/v1/movimientos/detalle/{run}", r -> {
      JsonObject a = afiliado(b, s, r.param("run"), r);
      JsonObject cs = a == null ? null : a.getAsJsonObject("creditoSalud");
      if (cs == null) return Backend.Response.error(404, "sin credito de salud");
      JsonObject result = new JsonObject();
      result.add("Detalles_Credito", array(cs, "movimientos").deepCopy());
      return Backend.Response.ok(envelope(result));
    });

    // ---- excess payments and their mandate ----
    b.route("GET", "financiero/excedentes/v1/productos", r -> {
      JsonObject a = afiliado(b, s, r.query.get("rut"), r);
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      String dv = dv(b, r.query.get("rut"));
      JsonArray list = new JsonArray();
      long total = 0;
      for (JsonElement e : array(a, "excedentes")) {
        JsonObject p = e.getAsJsonObject().deepCopy();
        p.addProperty("perRut", Integer.parseInt(key(r.query.get("rut"))));
        p.addProperty("perDigito", dv.isEmpty() ? 0 : Character.getNumericValue(dv.charAt(0)));
        total += p.get("comMonto").getAsLong();
        list.add(p);
      }
      if (list.size() > 0) {
        JsonObject t = new JsonObject();
        t.addProperty("producto", "TOTAL");
        t.addProperty("comMonto", total);
        t.addProperty("comPago", "");
        t.addProperty("fecEmision", "");
        t.addProperty("perRut", Integer.parseInt(key(r.query.get("rut"))));
        t.addProperty("perDigito", dv.isEmpty() ? 0 : Character.getNumericValue(dv.charAt(0)));
        list.add(t);
      }
      JsonObject o = envelope(null);
      o.add("result", list);
      return Backend.Response.ok(o);
    });
    b.route("GET", "financiero/excedentes/v1/mandatos", r -> {
      JsonObject a = afiliado(b, s, r.query.get("rut"), r);
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonObject o = new JsonObject();
      JsonObject m = a.getAsJsonObject("mandato");
      o.addProperty("Banco", m == null ? "" : str(m, "Banco"));
      o.addProperty("CodBanco", m == null ? 0 : m.get("CodBanco").getAsInt());
      o.addProperty("TipoCuenta", m == null ? "" : str(m, "TipoCuenta"));
      o.addProperty("NumeroCuenta", m == null ? 0 : m.get("NumeroCuenta").getAsLong());
      o.addProperty("Cuenta", m == null ? "" : str(m, "Cuenta"));
      o.addProperty("CodigoError", m == null ? 1 : 0);
      o.addProperty("MensajeError", m == null ? "Sin mandato vigente" : "");
      return Backend.Response.ok(o);
    });
    b.route("POST", "financiero/excedentes/v1/mandatos/grabar", r -> {
      JsonObject body = r.json();
      JsonObject a = afiliado(b, s, str(body, "rutPersona"), r);
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      if (array(a, "excedentes").size() == 0) return Backend.Response.error(409, "sin saldo a favor");
      JsonObject tipo = catalogue(b, "tiposCuenta", str(body, "tipoCuenta"));
      if (!str(body, "numeroCuenta").matches("\\d{4,20}") || tipo == null) {
        return Backend.Response.error(400, "cuenta bancaria invalida");
      }
      // the save names no bank: the one of the mandate in force is kept
      JsonObject before = a.getAsJsonObject("mandato");
      JsonObject m = new JsonObject();
      m.addProperty("Banco", str(before, "Banco"));
      m.addProperty("CodBanco", before == null ? 0 : before.get("CodBanco").getAsInt());
      m.addProperty("TipoCuenta", str(tipo, "codigo"));
      m.addProperty("NumeroCuenta", Long.parseLong(str(body, "numeroCuenta")));
      m.addProperty("Cuenta", str(tipo, "descripcion"));
      m.addProperty("idProducto", body.get("idProducto").getAsInt());
      m.addProperty("canal", str(body, "codigoCanal"));
      a.add("mandato", m);
      JsonObject o = new JsonObject();
      o.addProperty("ok", true);
      o.addProperty("description", "Mandato registrado");
      return Backend.Response.ok(o);
    });

    // The banks a withdrawal or a mandate can be paid into: the family allowance part's bank catalogue.
    b.route("GET", "catalogos/v1/bancos", r -> {
      JsonObject o = new JsonObject();
      o.add("bancos", array(b.section("cytavan"), "bancos").deepCopy());
      return Backend.Response.ok(o);
    });

    // ---- savings ----
    b.route("GET", "financiero/ahorros/v1/cuentas/{rut}", r -> {
      JsonObject a = afiliado(b, s, r.param("rut"), r);
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonArray list = new JsonArray();
      for (JsonElement e : array(a, "cuentasAhorro")) {
        JsonObject c = e.getAsJsonObject().deepCopy();
        c.remove("movimientos");
        list.add(c);
      }
      JsonObject result = new JsonObject();
      result.add("Cuentas", list);
      JsonObject o = new JsonObject();
      o.add("result", result);
      return Backend.Response.ok(o);
    });
    b.route("GET", "financiero/ahorros/v1/giros", r -> {
      JsonObject a = afiliado(b, s, r.query.get("rut"), r);
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonArray list = new JsonArray();
      for (JsonElement e : array(a, "giros")) {
        JsonObject g = e.getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("CodigoDeCuentaAhorro", str(g, "CodigoDeCuentaAhorro"));
        o.addProperty("FechaSolicitud", str(g, "FechaSolicitud"));
        list.add(o);
      }
      JsonObject o = new JsonObject();
      o.add("result", list);
      return Backend.Response.ok(o);
    });
    b.route("POST", "financiero/ahorros/v1/giros", r -> {
      JsonObject body = r.json();
      JsonObject a = afiliado(b, s, str(body, "rutPersona"), r);
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonObject cuenta = null;
      for (JsonElement e : array(a, "cuentasAhorro")) {
        JsonObject c = e.getAsJsonObject();
        if (str(c, "NumeroDeFolio").equals(str(body, "codigoFolio")) && str(c, "CodigoDeSucursal").equals(str(body, "codigoSucursal"))) cuenta = c;
      }
      if (cuenta == null) return Backend.Response.error(404, "cuenta de ahorro no encontrada");
      long monto = body.get("monto").getAsLong();
      long saldo = cuenta.get("SALPROV_P").getAsLong();
      if (monto <= 0 || monto > saldo || !str(body, "email").contains("@")) return plain("false");
      cuenta.addProperty("SALPROV_P", saldo - monto);
      cuenta.addProperty("SALDIS_P", Math.max(0, cuenta.get("SALDIS_P").getAsLong() - monto));
      JsonObject g = body.deepCopy();
      g.addProperty("CodigoDeCuentaAhorro", str(cuenta, "CodigoDeCuenta"));
      g.addProperty("FechaSolicitud", LocalDateTime.now().withNano(0).toString() + "Z");
      list(a, "giros").add(g);
      return plain("true");
    });
    b.route("GET", "apoyo/tapp/solicitudes/v1/personas/{run}/contrato/validacion", r -> {
      JsonObject a = afiliado(b, s, r.param("run"), r);
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      boolean tapp = a.has("tapp") && a.get("tapp").getAsBoolean();
      JsonObject result = new JsonObject();
      result.addProperty("validacion", tapp);
      result.addProperty("glosaRespuesta", tapp ? "Contrato TAPP vigente" : "Sin contrato TAPP");
      return Backend.Response.ok(envelope(result));
    });
    b.route("POST", "financiero/ahorros/v1/cartolas/diaria/generar", r -> {
      JsonObject body = r.json();
      JsonObject m = b.member(r);
      JsonObject a = m == null ? null : afiliado(b, s, str(m, "rut"), r);
      JsonObject c = a == null ? null : account(a, str(body, "folioCuenta"), str(body, "codigoSucursal"));
      if (c == null) return Backend.Response.error(404, "cuenta de ahorro no encontrada");
      LocalDate from = date(str(body, "fechaInicio"));
      LocalDate to = date(str(body, "fechaFin"));
      if (from == null || to == null || from.isAfter(to)) return Backend.Response.error(400, "periodo invalido");
      JsonObject result = statement(m, c, from, to, "Cartola diaria");
      JsonObject o = envelope(result);
      o.addProperty("ok", "true");
      return Backend.Response.ok(o);
    });
    b.route("POST", "financiero/ahorros/v1/cartolas/cuatrimestral/validar", r -> {
      JsonObject body = r.json();
      JsonObject m = b.member(r);
      JsonObject a = m == null ? null : afiliado(b, s, str(m, "rut"), r);
      JsonObject c = a == null ? null : account(a, str(body, "folioCuenta"), str(body, "codigoSucursal"));
      JsonObject o = new JsonObject();
      boolean ok = c != null && !fourMonthly(c, LocalDate.now()).isEmpty();
      o.addProperty("ok", ok);
      o.addProperty("description", c == null ? "Cuenta no encontrada"
          : ok ? "Tu cartola cuatrimestral está disponible" : "No registras movimientos en el último cuatrimestre");
      o.addProperty("docs", "");
      return Backend.Response.ok(o);
    });
    b.route("POST", "financiero/ahorros/v1/cartolas/cuatrimestral/generar", r -> {
      JsonObject body = r.json();
      JsonObject m = b.member(r);
      JsonObject a = m == null ? null : afiliado(b, s, str(m, "rut"), r);
      JsonObject c = a == null ? null : account(a, str(body, "folioCuenta"), str(body, "codigoSucursal"));
      if (c == null) return Backend.Response.error(404, "cuenta de ahorro no encontrada");
      LocalDate today = LocalDate.now();
      LocalDate start = LocalDate.of(today.getYear(), ((today.getMonthValue() - 1) / 4) * 4 + 1, 1).minusMonths(4);
      return Backend.Response.ok(envelope(statement(m, c, start, start.plusMonths(4).minusDays(1), "Cartola cuatrimestral")));
    });

    // ---- portability ----
    b.route("POST", "financiero/portabilidad/v1/solicitudes/consultar", r -> {
      JsonObject a = afiliado(b, s, str(r.json(), "rut_afiliado"), r);
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      if (!a.has("portabilidad")) {
        JsonObject o = new JsonObject();
        o.addProperty("id_tipo_solicitud", 0);
        return Backend.Response.ok(o);
      }
      JsonObject p = a.getAsJsonObject("portabilidad").deepCopy();
      for (JsonElement e : array(p, "documentos")) e.getAsJsonObject().remove("contenido");
      for (JsonElement e : array(p, "ofertas")) e.getAsJsonObject().remove("detalle");
      return Backend.Response.ok(p);
    });
    b.route("GET", "financiero/portabilidad/v1/tipos/productos", r -> {
      JsonObject o = new JsonObject();
      o.add("tipos_producto_EF", array(s, "tiposProductoEF").deepCopy());
      return Backend.Response.ok(o);
    });
    b.route("POST", "financiero/portabilidad/v1/ofertas/consultar", r -> {
      JsonObject body = r.json();
      JsonObject p = request(b, s, r, str(body, "id_solicitud"));
      if (p == null) return Backend.Response.error(404, "solicitud no encontrada");
      for (JsonElement e : array(p, "ofertas")) {
        JsonObject of = e.getAsJsonObject();
        if (str(of, "id_oferta").equals(str(body, "id_oferta"))) {
          List<String> lines = new ArrayList<>();
          lines.add("Oferta " + str(of, "nro_oferta") + " - solicitud " + str(p, "numero_solicitud"));
          lines.add("Emitida: " + str(of, "fecha_emision") + "  Estado: " + str(of, "desc_estado"));
          for (JsonElement d : array(of, "detalle")) lines.add(d.getAsString());
          JsonObject o = new JsonObject();
          o.addProperty("data", Base64.getEncoder().encodeToString(pdf(lines)));
          return Backend.Response.ok(o);
        }
      }
      return Backend.Response.error(404, "oferta no encontrada");
    });
    b.route("POST", "financiero/portabilidad/v1/documentos/descargar", r -> {
      String id = str(r.json(), "id_documento");
      JsonObject m = b.member(r);
      JsonObject a = m == null ? null : afiliado(b, s, str(m, "rut"), r);
      JsonObject p = a == null ? null : a.getAsJsonObject("portabilidad");
      for (JsonElement e : p == null ? new JsonArray() : array(p, "documentos")) {
        JsonObject d = e.getAsJsonObject();
        if (str(d, "id_documento").equals(id)) {
          List<String> lines = new ArrayList<>();
          lines.add(str(d, "nombre_tipo_documento") + " - solicitud " + str(p, "numero_solicitud"));
          lines.add(str(d, "contenido"));
          JsonObject o = new JsonObject();
          o.addProperty("id_solicitud", str(p, "id_solicitud"));
          o.addProperty("id_documento", id);
          // a document kept as its file (b64) is served as it stands; the others as a PDF of their text
          o.addProperty("data", d.has("b64") ? str(d, "b64") : Base64.getEncoder().encodeToString(pdf(lines)));
          return Backend.Response.ok(o);
        }
      }
      return Backend.Response.error(404, "documento no encontrado");
    });
  }

  // ---- the simulation ----

  /**
   * The offer for the amount, term and member type asked: the monthly rate of the member type (data
   * file), the instalment by the French amortisation formula, insurance premiums and charges as the
   * data file sets them, and the CAE as the annual rate at which the instalments repay the net amount.
   */
  static Backend.Response simulate(JsonObject s, JsonObject body) {
    long monto = body.get("montoSolicitado").getAsLong();
    int n = body.get("cuotas").getAsInt();
    JsonObject tasas = s.getAsJsonObject("tasaMensualPorTipo");
    String tipo = str(body, "codigoTipoAfiliado");
    if (monto <= 0 || n < 1 || n > 60 || !tasas.has(tipo)) {
      JsonObject o = new JsonObject();
      o.addProperty("ok", false);
      o.addProperty("description", "Solicitud fuera de rango");
      o.addProperty("docs", "");
      o.add("result", JsonNull.INSTANCE);
      return Backend.Response.ok(o);
    }
    double i = tasas.get(tipo).getAsDouble() / 100.0;
    long cuota = Math.round(monto * i / (1 - Math.pow(1 + i, -n)));
    JsonObject seguros = s.getAsJsonObject("seguros");
    long desgravamen = Math.round(monto * seguros.get("desgravamenMensual").getAsDouble());
    long cesantia = Boolean.parseBoolean(str(body, "incluyeSeguroCesantia"))
        ? Math.round(monto * seguros.get("cesantiaMensual").getAsDouble()) : 0;
    long impuestos = Math.round(monto * s.get("impuestoTimbres").getAsDouble());
    long gastos = s.get("gastosNotariales").getAsLong();
    long conSeguros = cuota + desgravamen + cesantia;
    double cae = annualRate(monto - impuestos - gastos, conSeguros, n);
    JsonObject result = new JsonObject();
    result.addProperty("fecha_vencimiento_primera_cuota", LocalDate.now().plusMonths(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
    result.addProperty("costo_total_credito", conSeguros * n + impuestos + gastos);
    result.addProperty("carga_anual_equivalente", round2(cae * 100));
    result.addProperty("numero_cuotas", n);
    result.addProperty("monto_solicitado", monto);
    result.addProperty("tasa_interes_mensual", round2(i * 100));
    result.addProperty("tasa_interes_anual", round2(i * 12 * 100));
    result.addProperty("impuestos_timbres_estampillas", impuestos);
    result.addProperty("gastos_notariales", gastos);
    result.addProperty("valor_cuota_sin_seguro_desgravamen", cuota + cesantia);
    result.addProperty("cuota_mensual_seguro_cesantia", cesantia);
    result.addProperty("cuota_mensual_seguro_desgravamen_invalidez", desgravamen);
    result.addProperty("valor_cuota_con_seguros", conSeguros);
    return Backend.Response.ok(envelope(result));
  }

  /** The annual rate (12 x monthly) at which n instalments of cuota repay neto, by bisection. */
  static double annualRate(double neto, double cuota, int n) {
    double lo = 0, hi = 1;
    for (int k = 0; k < 100; k++) {
      double mid = (lo + hi) / 2;
      double pv = mid == 0 ? cuota * n : cuota * (1 - Math.pow(1 + mid, -n)) / mid;
      if (pv > neto) lo = mid; else hi = mid;
    }
    return lo * 12;
  }

  static double round2(double v) {
    return Math.round(v * 100) / 100.0;
  }

  // ---- savings statements ----

  static JsonObject statement(JsonObject member, JsonObject c, LocalDate from, LocalDate to, String title) {
    List<String> lines = new ArrayList<>();
    lines.add(title + " - cuenta " + str(c, "CodigoDeCuenta"));
    lines.add("Periodo: " + from.format(DMY) + " al " + to.format(DMY));
    for (JsonElement e : array(c, "movimientos")) {
      JsonObject mv = e.getAsJsonObject();
      LocalDate d = LocalDate.parse(str(mv, "fecha"));
      if (!d.isBefore(from) && !d.isAfter(to)) {
        lines.add(d.format(DMY) + "  " + str(mv, "glosa") + "  $" + mv.get("monto").getAsLong());
      }
    }
    lines.add("Saldo disponible: $" + c.get("SALDIS_P").getAsLong());
    JsonObject result = new JsonObject();
    result.addProperty("rutPersona", Integer.parseInt(str(member, "rut")));
    result.addProperty("dvPersona", str(member, "dv"));
    result.addProperty("cartola", Base64.getEncoder().encodeToString(pdf(lines)));
    return result;
  }

  /** The account's movements of the last closed four-month period before the given day. */
  static List<JsonObject> fourMonthly(JsonObject c, LocalDate today) {
    LocalDate start = LocalDate.of(today.getYear(), ((today.getMonthValue() - 1) / 4) * 4 + 1, 1).minusMonths(4);
    LocalDate end = start.plusMonths(4);
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : array(c, "movimientos")) {
      LocalDate d = LocalDate.parse(str(e.getAsJsonObject(), "fecha"));
      if (!d.isBefore(start) && d.isBefore(end)) out.add(e.getAsJsonObject());
    }
    return out;
  }

  static JsonObject account(JsonObject a, String folio, String sucursal) {
    for (JsonElement e : array(a, "cuentasAhorro")) {
      JsonObject c = e.getAsJsonObject();
      if (str(c, "NumeroDeFolio").equals(folio) && str(c, "CodigoDeSucursal").equals(sucursal)) return c;
    }
    return null;
  }

  static LocalDate date(String text) {
    try {
      return text.contains("/") ? LocalDate.parse(text, DMY) : LocalDate.parse(text.substring(0, 10));
    } catch (RuntimeException e) {
      return null;
    }
  }

  // ---- helpers ----

  /** The rut number of a rut written with or without dots and check digit ("12.345.678-5" -> "12345678"). */
  static String key(String rut) {
    if (rut == null) return "";
    String t = rut.replace(".", "").trim();
    int dash = t.indexOf('-');
    return dash >= 0 ? t.substring(0, dash) : t;
  }

  /**
   * The member's entry of the section by the rut the request names, or, when that names nobody, by
   * the member signed in with the request's token.
   */
  static JsonObject afiliado(Backend b, JsonObject s, String rut, Backend.Request r) {
    JsonObject all = s.getAsJsonObject("afiliados");
    String k = key(rut);
    if (all.has(k)) return all.getAsJsonObject(k);
    JsonObject m = b.member(r);
    return m != null && all.has(str(m, "rut")) ? all.getAsJsonObject(str(m, "rut")) : null;
  }

  static JsonObject request(Backend b, JsonObject s, Backend.Request r, String id) {
    JsonObject m = b.member(r);
    JsonObject a = m == null ? null : afiliado(b, s, str(m, "rut"), r);
    JsonObject p = a == null ? null : a.getAsJsonObject("portabilidad");
    return p != null && str(p, "id_solicitud").equals(id) ? p : null;
  }

  static String dv(Backend b, String rut) {
    JsonObject m = b.memberByRut(key(rut));
    return m == null ? "" : str(m, "dv");
  }

  /** An entry of a catalogue the family allowance part keeps (banks, account types), by code. */
  static JsonObject catalogue(Backend b, String name, String code) {
    JsonObject c = b.section("cytavan");
    if (!c.has(name)) return null;
    for (JsonElement e : c.getAsJsonArray(name)) {
      if (str(e.getAsJsonObject(), "codigo").equals(code)) return e.getAsJsonObject();
    }
    return null;
  }

  /** An answer whose body is the given text as it stands (the withdrawal answers "true" or "false"). */
  static Backend.Response plain(String text) {
    return new Backend.Response(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
  }

  static JsonObject envelope(JsonObject result) {
    JsonObject o = new JsonObject();
    o.addProperty("ok", true);
    o.addProperty("description", "");
    o.addProperty("docs", "");
    o.add("result", result == null ? JsonNull.INSTANCE : result);
    return o;
  }

  static JsonArray array(JsonObject o, String name) {
    return o != null && o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
  }

  static JsonArray list(JsonObject o, String name) {
    if (!o.has(name) || !o.get(name).isJsonArray()) o.add(name, new JsonArray());
    return o.getAsJsonArray(name);
  }

  static String str(JsonObject o, String name) {
    if (o == null || !o.has(name) || o.get(name).isJsonNull()) return "";
    JsonElement e = o.get(name);
    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  /** A one-page PDF of the given lines (Helvetica, Latin-1). */
  static byte[] pdf(List<String> lines) {
    StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 780 Td 15 TL\n");
    for (String l : lines) text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
    text.append("ET");
    List<String> objects = List.of(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
    StringBuilder out = new StringBuilder("%PDF-1.4\n");
    List<Integer> offsets = new ArrayList<>();
    for (int k = 0; k < objects.size(); k++) {
      offsets.add(out.length());
      out.append(k + 1).append(" 0 obj\n").append(objects.get(k)).append("\nendobj\n");
    }
    int xref = out.length();
    out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
    for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
    out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
    return out.toString().getBytes(StandardCharsets.ISO_8859_1);
  }
}
