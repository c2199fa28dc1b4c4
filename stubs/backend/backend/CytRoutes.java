package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Backend replacement (a stand-in for the fund's API, not its code): family allowance (dependents,
 * their removal, income brackets and the documents and e-mails of a bracket request), certificates
 * (PDFs written from the member's data and the request), my data (personal data, contact
 * preferences, bank account) and the catalogues they use. State: the "cytavan" section of the data
 * file; members are keyed by rut number (no check digit).
 */
final class CytRoutes {
  private CytRoutes() {}

  static void register(Backend b) {
    JsonObject s = b.section("cytavan");

    // ---- dependents ----
    b.route("GET", "personas/v1/afiliados/{run}/cargas", r -> {
      JsonObject a = member(s, r.param("run"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonArray vigentes = new JsonArray();
      for (JsonElement e : a.getAsJsonArray("cargas")) {
        JsonObject c = e.getAsJsonObject();
        if (!"ACTIVA".equals(str(c, "estado"))) continue;
        JsonObject o = new JsonObject();
        o.addProperty("RutCarga", c.get("rut").getAsString() + "-" + str(c, "digito"));
        o.addProperty("NombreCarga", str(c, "nombre"));
        o.addProperty("Parentesco", str(c, "tipoCercania") + " " + str(c, "descripcionCercania"));
        o.addProperty("TipoCarga", str(c, "tipocarga"));
        o.addProperty("SexoCarga", str(c, "sexo"));
        o.addProperty("FechaInicioBeneficio", str(c, "fechaInicioDerecho"));
        o.addProperty("FechaVencimiento", str(c, "fechaVencimiento"));
        vigentes.add(o);
      }
      if (vigentes.size() == 0) return Backend.Response.error(400, "sin cargas familiares");
      JsonObject empresa = a.getAsJsonArray("empresas").get(0).getAsJsonObject();
      JsonObject result = new JsonObject();
      result.add("CargasFamiliares", vigentes);
      result.addProperty("NombrePersona", name(b, r.param("run")));
      result.addProperty("NumeroCargas", vigentes.size());
      result.addProperty("RazonSocial", str(empresa, "razonSocial"));
      result.addProperty("RutEmpresa", empresa.get("rutEmpresa").getAsString() + "-" + str(empresa, "digito"));
      result.addProperty("RutPersona", key(r.param("run")) + "-" + str(a, "dv"));
      result.addProperty("Sucursal", empresa.get("semSucemp").getAsString());
      return ok(result);
    });

    b.route("GET", "personas/v2/afiliados/{run}/cargas", r -> {
      JsonObject a = member(s, r.param("run"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      String empresa = r.query.getOrDefault("empresa", "");
      JsonArray list = new JsonArray();
      for (JsonElement e : a.getAsJsonArray("cargas")) {
        JsonObject c = e.getAsJsonObject();
        JsonObject emp = employer(a, c.get("rutEmpresa").getAsString());
        if (!empresa.isEmpty() && !empresa.equals(c.get("rutEmpresa").getAsString())) continue;
        JsonObject o = new JsonObject();
        o.add("rutPersona", c.get("rut"));
        o.addProperty("digito", str(c, "digito"));
        o.addProperty("nombre", str(c, "nombre"));
        o.addProperty("tipoCercania", str(c, "tipoCercania"));
        o.addProperty("descripcionCercania", str(c, "descripcionCercania"));
        o.addProperty("tipocarga", str(c, "tipocarga"));
        o.addProperty("razonSocial", emp == null ? "" : str(emp, "razonSocial"));
        o.addProperty("estado", str(c, "estado"));
        list.add(o);
      }
      return ok(list);
    });

    b.route("GET", "legal/asignacion-familiar/v1/personas/{run}/empresas", r -> {
      JsonObject a = member(s, r.param("run"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      String derCar = r.query.get("derCar");
      JsonArray list = new JsonArray();
      for (JsonElement e : a.getAsJsonArray("empresas")) {
        if (derCar == null || derCar.equals(str(e.getAsJsonObject(), "derCar"))) list.add(e.deepCopy());
      }
      return ok(list);
    });

    b.route("GET", "legal/asignacion-familiar/v1/personas/{run}/solicitudes/extincion/datos", r -> {
      JsonObject a = member(s, r.param("run"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonArray cargas = new JsonArray();
      for (JsonElement e : a.getAsJsonArray("cargas")) {
        JsonObject c = e.getAsJsonObject();
        if (!"ACTIVA".equals(str(c, "estado"))) continue;
        JsonObject o = new JsonObject();
        o.add("codigo", c.get("codigo"));
        o.add("rut", c.get("rut"));
        o.addProperty("digito", str(c, "digito"));
        o.addProperty("nombre", str(c, "nombre"));
        o.addProperty("fechaInicioDerecho", str(c, "fechaInicioDerecho"));
        o.add("fechaExtincion", JsonNull.INSTANCE);
        cargas.add(o);
      }
      JsonObject empresa = a.getAsJsonArray("empresas").get(0).getAsJsonObject();
      JsonObject o = new JsonObject();
      o.add("cargas", cargas);
      o.addProperty("codigo", a.getAsJsonArray("extinciones").size() + 1);
      o.addProperty("rut", Integer.parseInt(key(r.param("run"))));
      o.addProperty("digito", str(a, "dv"));
      o.addProperty("nombre", name(b, r.param("run")));
      o.addProperty("mail", str(person(b, r.param("run")), "email"));
      o.add("rutEmpresa", empresa.get("rutEmpresa"));
      o.addProperty("estadoSolicitud", "SIN_SOLICITUD");
      o.addProperty("fechaGrabacion", LocalDate.now().toString());
      JsonArray list = new JsonArray();
      list.add(o);
      return ok(list);
    });

    // A removal request is registered first, then sent: only a sent request removes the dependents.
    b.route("POST", "legal/asignacion-familiar/v2/personas/{run}/solicitudes/extincion", r -> {
      JsonObject a = member(s, r.param("run"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonObject body = r.json();
      JsonArray ext = body.has("extinciones") && body.get("extinciones").isJsonArray()
          ? body.getAsJsonArray("extinciones") : new JsonArray();
      if (ext.size() == 0) return Backend.Response.error(400, "sin cargas a extinguir");
      for (JsonElement e : ext) {
        if (carga(a, e.getAsJsonObject().get("codigo").getAsInt()) == null) {
          return Backend.Response.error(400, "carga desconocida");
        }
      }
      JsonArray list = a.getAsJsonArray("extinciones");
      JsonObject req = body.deepCopy();
      req.addProperty("codigo", list.size() + 1);
      req.addProperty("sucursal", String.valueOf(body.has("semSucemp") ? body.get("semSucemp").getAsInt() : 0));
      req.addProperty("estado", "REGISTRADA");
      list.add(req);
      JsonObject result = new JsonObject();
      result.addProperty("codigo", req.get("codigo").getAsInt());
      result.addProperty("sucursal", str(req, "sucursal"));
      return ok(result);
    });

    b.route("POST", "legal/asignacion-familiar/v2/personas/{run}/solicitudes/extincion/enviar", r -> {
      JsonObject a = member(s, r.param("run"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonObject body = r.json();
      int codigo = body.has("codigo") && !body.get("codigo").isJsonNull() ? body.get("codigo").getAsInt() : -1;
      for (JsonElement e : a.getAsJsonArray("extinciones")) {
        JsonObject req = e.getAsJsonObject();
        if (req.get("codigo").getAsInt() != codigo || !str(req, "sucursal").equals(str(body, "sucursal"))) continue;
        if (!"REGISTRADA".equals(str(req, "estado"))) return Backend.Response.error(409, "solicitud ya enviada");
        req.addProperty("estado", "ENVIADA");
        for (JsonElement x : req.getAsJsonArray("extinciones")) {
          JsonObject c = carga(a, x.getAsJsonObject().get("codigo").getAsInt());
          c.addProperty("estado", "EXTINGUIDA");
          c.addProperty("fechaExtincion", str(x.getAsJsonObject(), "fecexc"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("codigo", codigo);
        result.addProperty("sucursal", str(req, "sucursal"));
        return ok(result);
      }
      return Backend.Response.error(404, "solicitud no encontrada");
    });

    // ---- income brackets ----
    b.route("GET", "tramofacil/personas/v1/{run}/consultaHistorialTramo", r -> {
      JsonObject a = member(s, r.param("run"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonArray value = new JsonArray();
      for (JsonElement e : a.getAsJsonArray("tramos")) {
        JsonObject t = e.getAsJsonObject();
        JsonObject o = new JsonObject();
        for (String k : new String[] {"periodo", "estado", "accion", "folio", "sucursal"}) o.addProperty(k, str(t, k));
        JsonArray values = new JsonArray();
        if (t.has("tramo")) {
          JsonObject v = new JsonObject();
          v.addProperty("periodoDesde", str(t, "periodoDesde"));
          v.addProperty("periodoHasta", str(t, "periodoHasta"));
          v.addProperty("tramo", str(t, "tramo"));
          v.addProperty("ingresoPromedio", t.get("promedio").getAsLong());
          values.add(v);
        }
        o.add("value", values);
        value.add(o);
      }
      JsonObject o = status(200, "OK");
      o.add("value", value);
      return Backend.Response.ok(o);
    });

    b.route("GET", "tramofacil/personas/v1/{run}/{folio}/{sucursal}/consultaDetalleTramo", r -> {
      JsonObject a = member(s, r.param("run"));
      JsonObject t = a == null ? null : tramoByFolio(a, r.param("folio"), r.param("sucursal"));
      if (t == null) return Backend.Response.error(404, "tramo no encontrado");
      JsonObject o = status(200, "OK");
      o.addProperty("modo", str(t, "modo"));
      o.add("detalle", t.getAsJsonArray("detalle").deepCopy());
      return Backend.Response.ok(o);
    });

    b.route("GET", "tramofacil/personas/v1/{folio}/{sucursal}/rentas/estadoDeclaracionJurada", r -> {
      for (JsonElement m : s.getAsJsonObject("afiliados").entrySet().stream().map(x -> x.getValue()).toList()) {
        JsonObject t = tramoByFolio(m.getAsJsonObject(), r.param("folio"), r.param("sucursal"));
        if (t == null || !t.has("tramo")) continue;
        JsonObject o = status(200, "OK");
        o.addProperty("promedio", t.get("promedio").getAsLong());
        o.addProperty("tramo", str(t, "tramo"));
        o.addProperty("valorTramo", t.get("valorTramo").getAsLong());
        o.addProperty("vigencia", str(t, "vigencia"));
        return Backend.Response.ok(o);
      }
      return Backend.Response.error(404, "declaracion no encontrada");
    });

    b.route("GET", "tramofacil/personas/v1/{rut}/rentas/estadoDeclaracionJurada", r -> {
      JsonObject a = member(s, r.param("rut"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonObject last = latestTramo(a);
      JsonObject o = status(last == null ? 404 : 200, last == null ? "sin declaracion" : "OK");
      o.addProperty("estado", last == null ? "" : str(last, "estado"));
      JsonObject w = new JsonObject();
      w.add("EntObtenerEstadoPorRutPerOutEBM", o);
      return Backend.Response.ok(w);
    });

    b.route("GET", "tramofacil/personas/v1/{run}/rentas", r -> {
      JsonObject a = member(s, r.param("run"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      int year = Integer.parseInt(r.query.getOrDefault("periodo", String.valueOf(LocalDate.now().getYear())));
      boolean indefinido = "1".equals(r.query.getOrDefault("tipoContrato", "1"));
      JsonArray renta = new JsonArray();
      for (YearMonth m : months(year, indefinido)) {
        JsonObject stored = a.getAsJsonObject("rentas").getAsJsonObject(m.toString().replace("-", ""));
        if (stored != null) renta.add(detalle(m, stored));
      }
      JsonObject lista = new JsonObject();
      lista.add("renta", renta);
      JsonObject o = status(200, "OK");
      o.add("listaRentas", lista);
      o.addProperty("rentasPeriodo", renta.size() > 0 ? "S" : "N");
      JsonObject w = new JsonObject();
      w.add("EntObtenerRentasPorRutPerOutEBM", o);
      return Backend.Response.ok(w);
    });

    // Declares the incomes of a period: they are stored, their average gives the bracket and the
    // period's bracket request is accepted under a new folio.
    b.route("PUT", "tramofacil/personas/v1/{rut}/renta", r -> {
      JsonObject a = member(s, r.param("rut"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonObject body = r.json();
      JsonArray rentas = body.getAsJsonArray("rentas");
      if (rentas == null || rentas.size() == 0) return Backend.Response.error(400, "sin rentas");
      // A declared average (the member states one income for the period) stands for the months.
      long declarado = num(body, "promedioDevengado");
      long sum = 0;
      String desde = null;
      String hasta = null;
      JsonArray detalle = new JsonArray();
      for (JsonElement e : rentas) {
        JsonObject d = e.getAsJsonObject();
        String periodo = str(d, "periodo");
        long total = num(d, "rentasEmpleador") + num(d, "rentasIndependiente") + num(d, "rentasOtro")
            + num(d, "rentasPension") + num(d, "rentasSubsidio");
        JsonObject stored = new JsonObject();
        for (String k : new String[] {"rentasEmpleador", "rentasIndependiente", "rentasOtro", "rentasPension", "rentasSubsidio"}) {
          stored.addProperty(k, num(d, k));
        }
        stored.addProperty("diasTrabajados", d.has("diasTrabajados") ? d.get("diasTrabajados").getAsInt() : 30);
        stored.addProperty("rutEmpleador", str(d, "rutEmpleador"));
        stored.addProperty("estadoRenta", "DECLARADA");
        if (declarado <= 0) a.getAsJsonObject("rentas").add(periodo, stored);
        detalle.add(detalle(YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6))), stored));
        sum += total;
        if (desde == null || periodo.compareTo(desde) < 0) desde = periodo;
        if (hasta == null || periodo.compareTo(hasta) > 0) hasta = periodo;
      }
      long promedio = declarado > 0 ? declarado : sum / rentas.size();
      JsonObject bracket = bracket(s, promedio);
      String anio = hasta.substring(0, 4);
      JsonObject t = null;
      for (JsonElement e : a.getAsJsonArray("tramos")) {
        if (anio.equals(str(e.getAsJsonObject(), "periodo"))) t = e.getAsJsonObject();
      }
      if (t == null) {
        t = new JsonObject();
        t.addProperty("periodo", anio);
        a.getAsJsonArray("tramos").add(t);
      }
      int folio = s.get("siguienteFolio").getAsInt();
      s.addProperty("siguienteFolio", folio + 1);
      t.addProperty("estado", "Aceptado");
      t.addProperty("accion", "Ver detalle");
      t.addProperty("folio", String.valueOf(folio));
      // the branch that holds the period's request keeps it
      if (!t.has("sucursal")) t.addProperty("sucursal", "10");
      t.addProperty("modo", "D");
      t.addProperty("periodoDesde", desde);
      t.addProperty("periodoHasta", hasta);
      t.addProperty("promedio", promedio);
      t.addProperty("tramo", str(bracket, "tramo"));
      t.addProperty("valorTramo", bracket.get("valor").getAsLong());
      t.addProperty("vigencia", anio + "-07-01 a " + (Integer.parseInt(anio) + 1) + "-06-30");
      t.add("detalle", detalle);
      JsonObject o = status(200, "OK");
      o.addProperty("folio", String.valueOf(folio));
      o.addProperty("resultadoTramo", str(bracket, "tramo"));
      o.addProperty("descripcionTramo", "Tramo " + str(bracket, "tramo"));
      JsonObject w = new JsonObject();
      w.add("EntActualizarRentasPorRutPerOutEBM", o);
      return Backend.Response.ok(w);
    });

    // ---- documents of a bracket request, the request itself and its e-mails ----
    b.route("POST", "apoyo/atencionclientes/solicitudes/v1/cargartf", r -> {
      Uploads.Multipart form = Uploads.Multipart.parse(r);
      if (form.file == null || form.file.length == 0) return Backend.Response.error(400, "sin archivo");
      JsonObject a = member(s, form.fields.get("rut"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonArray docs = a.getAsJsonArray("documentos");
      String name = form.fields.getOrDefault("periodo", "") + "_" + (docs.size() + 1) + "_" + form.fileName;
      JsonObject d = new JsonObject();
      d.addProperty("fileName", name);
      d.addProperty("periodo", form.fields.getOrDefault("periodo", ""));
      d.addProperty("size", form.file.length);
      d.addProperty("b64", Base64.getEncoder().encodeToString(form.file));
      docs.add(d);
      JsonObject payload = new JsonObject();
      payload.addProperty("FileName", name);
      payload.addProperty("URL", b.url("docs/" + name));
      JsonObject o = status(200, "OK");
      o.add("payload", payload);
      return Backend.Response.ok(o);
    });

    b.route("GET", "docs/{name}", r -> Uploads.serve(s, r.param("name")));

    b.route("POST", "apoyo/atencionclientes/solicitudes/v1/eliminartf", r -> {
      JsonObject body = r.json();
      return Uploads.delete(member(s, str(body, "rut")), str(body, "fileName"));
    });

    // Shares its path with the other request types: this one answers the bracket requests (their
    // sub-form carries the declaration year) and lets the others through.
    b.route("POST", "apoyo/atencionclientes/solicitudes/v1/crear", r -> {
      JsonObject body = r.json();
      JsonObject json = body.has("json") && body.get("json").isJsonObject() ? body.getAsJsonObject("json") : null;
      JsonObject sol = json != null && json.has("solicitud") ? json.getAsJsonObject("solicitud") : null;
      JsonArray sub = sol != null && sol.has("subFormValues") ? sol.getAsJsonArray("subFormValues") : null;
      if (sub == null || sub.size() == 0 || !sub.get(0).getAsJsonObject().has("anioDeclaracion")) return null;
      String rut = str(sol, "rutAfiliado").isEmpty() ? str(json, "id") : str(sol, "rutAfiliado");
      JsonObject a = member(s, rut);
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonArray list = a.getAsJsonArray("solicitudes");
      JsonObject stored = json.deepCopy();
      int id = s.get("siguienteSolicitud").getAsInt();
      s.addProperty("siguienteSolicitud", id + 1);
      stored.addProperty("idSolicitud", id);
      stored.addProperty("ticket", String.valueOf(100000 + id));
      list.add(stored);
      String anio = String.valueOf(sub.get(0).getAsJsonObject().get("anioDeclaracion").getAsInt());
      for (JsonElement e : a.getAsJsonArray("tramos")) {
        JsonObject t = e.getAsJsonObject();
        if (anio.equals(str(t, "periodo")) && !"Aceptado".equals(str(t, "estado"))) t.addProperty("estado", "En proceso");
      }
      JsonObject payload = new JsonObject();
      payload.addProperty("idSolicitd", id);
      payload.addProperty("numero_Ticket", str(stored, "ticket"));
      JsonObject o = status(200, "OK");
      o.add("payload", payload);
      return Backend.Response.ok(o);
    });

    b.route("POST", "mensajerias/v1/enviomail", r -> {
      JsonObject body = r.json();
      if (!str(body, "typeMessage").startsWith("TRAMO_FACIL")) return null; // another part's mail
      if (!str(body, "to").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Backend.Response.error(400, "destinatario invalido");
      s.getAsJsonArray("correos").add(body.deepCopy());
      JsonObject o = new JsonObject();
      o.addProperty("codigo", "200");
      o.addProperty("mensaje", "OK");
      return Backend.Response.ok(o);
    });

    b.route("GET", "afiliaciones/v1/personas/{rut}/empresas", r -> {
      JsonObject a = member(s, r.param("rut"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonObject lista = new JsonObject();
      JsonArray empresas = a.getAsJsonArray("empresas");
      if (empresas.size() == 0) {
        lista.add("empresa", JsonNull.INSTANCE);
      } else {
        JsonObject e = empresas.get(0).getAsJsonObject();
        JsonObject empresa = new JsonObject();
        empresa.addProperty("razonSocial", str(e, "razonSocial"));
        empresa.addProperty("rut", e.get("rutEmpresa").getAsString() + "-" + str(e, "digito"));
        lista.add("empresa", empresa);
      }
      JsonObject o = status(200, "OK");
      o.add("listaEmpresas", lista);
      JsonObject w = new JsonObject();
      w.add("EntListarEmpresasByPer_RutOutEBM", o);
      return Backend.Response.ok(w);
    });

    // ---- certificates ----
    b.route("GET", "catalogos/v1/centros/educacionales", r -> {
      JsonObject o = new JsonObject();
      o.add("Centros_Educacionales", s.getAsJsonArray("tiposCentro").deepCopy());
      return ok(o);
    });

    b.route("GET", "convenios/v1/centros/educacionales", r -> {
      JsonArray centros = new JsonArray();
      for (JsonElement e : s.getAsJsonArray("centros")) {
        if (str(e.getAsJsonObject(), "tipo").equals(r.query.getOrDefault("tipo", ""))) {
          JsonObject c = new JsonObject();
          c.addProperty("codigo", str(e.getAsJsonObject(), "codigo"));
          c.addProperty("descripcion", str(e.getAsJsonObject(), "descripcion"));
          centros.add(c);
        }
      }
      JsonObject o = new JsonObject();
      o.add("Convenios", centros);
      return ok(o);
    });

    b.route("POST", "apoyo/canales/appmobile/v1/pdf/cargas/afiliado", r -> {
      JsonObject body = r.json();
      JsonObject a = member(s, str(body, "afiliado"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonObject emp = employer(a, key(str(body, "empleador")));
      if (emp == null) return Backend.Response.error(400, "empleador no corresponde");
      String tipo = str(body, "tipoCertificado");
      List<String> lines = header(b, "CERTIFICADO DE ASIGNACION FAMILIAR", body);
      lines.add("Empleador: " + str(emp, "razonSocial") + " (" + str(body, "empleador") + ")");
      lines.add("Cargas familiares " + ("A".equals(tipo) ? "acreditadas" : "P".equals(tipo) ? "pendientes" : "") + ":");
      for (JsonElement e : a.getAsJsonArray("cargas")) {
        JsonObject c = e.getAsJsonObject();
        if (!c.get("rutEmpresa").getAsString().equals(emp.get("rutEmpresa").getAsString())) continue;
        boolean activa = "ACTIVA".equals(str(c, "estado"));
        if ("A".equals(tipo) && !activa || "P".equals(tipo) && activa) continue;
        lines.add(" - " + str(c, "nombre") + "  " + c.get("rut").getAsString() + "-" + str(c, "digito")
            + "  " + str(c, "descripcionCercania") + "  " + str(c, "estado"));
      }
      return pdf(lines);
    });

    b.route("POST", "apoyo/canales/appmobile/v1/pdf/certificado/educacion/{type}", r -> {
      JsonObject body = r.json();
      JsonObject a = member(s, str(body, "afiliado"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      List<String> lines = header(b, "CERTIFICADO DE EDUCACION", body);
      String tipo = body.has("codigoTipoInstitucion") ? body.get("codigoTipoInstitucion").getAsString() : "";
      String centro = body.has("codigoInstitucion") ? body.get("codigoInstitucion").getAsString() : "";
      String tipoNombre = null;
      for (JsonElement e : s.getAsJsonArray("tiposCentro")) {
        if (str(e.getAsJsonObject(), "codigo").equals(tipo)) tipoNombre = str(e.getAsJsonObject(), "descripcion");
      }
      String centroNombre = null;
      for (JsonElement e : s.getAsJsonArray("centros")) {
        JsonObject c = e.getAsJsonObject();
        if (str(c, "codigo").equals(centro) && str(c, "tipo").equals(tipo)) centroNombre = str(c, "descripcion");
      }
      if (tipoNombre == null || centroNombre == null) return Backend.Response.error(400, "centro educacional desconocido");
      lines.add("Beneficiario: " + beneficiary(b, a, str(body, "afiliado"), "carga".equals(r.param("type")) ? str(body, "carga") : str(body, "afiliado")));
      lines.add("Tipo de institucion: " + tipoNombre);
      lines.add("Centro educacional: " + centroNombre);
      return pdf(lines);
    });

    for (String who : new String[] {"afiliado", "carga"}) {
      b.route("POST", "apoyo/canales/appmobile/v1/pdf/certificado/{type}/" + who, r -> {
        JsonObject body = r.json();
        JsonObject a = member(s, str(body, "afiliado"));
        if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
        String type = r.param("type");
        if (!"general".equals(type) && !"salud".equals(type)) return Backend.Response.error(404, "certificado desconocido");
        List<String> lines = header(b, "salud".equals(type) ? "CERTIFICADO DE SALUD" : "CERTIFICADO PARA FINES GENERALES", body);
        JsonObject emp = employer(a, key(str(body, "empleador")));
        lines.add("Empleador: " + (emp == null ? str(body, "empleador") : str(emp, "razonSocial")));
        lines.add("Beneficiario: " + beneficiary(b, a, str(body, "afiliado"), "carga".equals(who) ? str(body, "carga") : str(body, "afiliado")));
        return pdf(lines);
      });
    }

    // ---- my data ----
    // Personal data: the member record of the data file (the network part's "members") changes, so
    // the personal-data answer shows it.
    b.route("PUT", "personas/v1/personas", r -> {
      JsonObject body = r.json();
      JsonObject m = person(b, any(body.getAsJsonObject("RutDePersona"), "numero", "Numero", "extra"));
      if (m == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonObject medios = body.getAsJsonObject("MediosDeContacto");
      JsonObject dom = body.getAsJsonObject("Domicilio");
      JsonObject region = place(s.getAsJsonArray("regiones"), str(dom, "CodigoDeRegion"), null);
      JsonObject ciudad = place(s.getAsJsonArray("ciudades"), str(dom, "CodigoDeCiudad"), str(dom, "CodigoDeRegion"));
      JsonObject comuna = place(s.getAsJsonArray("comunas"), str(dom, "CodigoDeComuna"), str(dom, "CodigoDeCiudad"));
      if (region == null || ciudad == null || comuna == null) return Backend.Response.error(400, "domicilio invalido");
      m.addProperty("telefonoFijo", any(medios, "telefonoFijo", "TelefonoFijo"));
      m.addProperty("telefonoMovil", any(medios, "telefonoMovil", "TelefonoMovil"));
      m.addProperty("email", any(medios, "email", "Email"));
      JsonObject pd = new JsonObject();
      pd.addProperty("calleYNumero", str(dom, "CalleYNumero"));
      pd.add("region", region);
      pd.add("ciudad", ciudad);
      pd.add("comuna", comuna);
      m.add("domicilio", pd);
      JsonObject o = new JsonObject();
      o.addProperty("EjecucionExitosa", "true");
      return Backend.Response.ok(o);
    });

    b.route("PUT", "personas/v1/personas/preferenciasMediosContactos", r -> {
      JsonObject body = r.json();
      JsonObject m = person(b, any(body.getAsJsonObject("RutDePersona"), "numero", "Numero", "extra"));
      if (m == null) return Backend.Response.error(404, "afiliado no encontrado");
      if (!m.has("preferencias") || !m.get("preferencias").isJsonObject()) m.add("preferencias", new JsonObject());
      JsonObject pref = m.getAsJsonObject("preferencias");
      for (var e : body.getAsJsonObject("MediosDeContacto").entrySet()) pref.add(e.getKey(), e.getValue());
      JsonObject o = new JsonObject();
      o.addProperty("EjecucionExitosa", "true");
      return Backend.Response.ok(o);
    });

    b.route("GET", "personas/v1/{run}/cuentas/bancarias", r -> {
      JsonObject a = member(s, r.param("run"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonObject o = new JsonObject();
      JsonObject cuenta = a.has("cuentaBancaria") && a.get("cuentaBancaria").isJsonObject() ? a.getAsJsonObject("cuentaBancaria").deepCopy() : new JsonObject();
      // no registered account: an account whose bank has no name, as the app reads it
      if (!cuenta.has("banco")) cuenta.add("banco", new JsonObject());
      o.add("cuentaBancaria", cuenta);
      return Backend.Response.ok(o);
    });

    b.route("PUT", "personas/v1/cuentasBancarias", r -> {
      JsonObject body = r.json();
      JsonObject a = member(s, any(body.getAsJsonObject("RutDePersona"), "numero", "Numero", "extra"));
      if (a == null) return Backend.Response.error(404, "afiliado no encontrado");
      JsonObject c = body.getAsJsonObject("CuentaBancaria");
      JsonObject banco = null;
      for (JsonElement e : s.getAsJsonArray("bancos")) {
        if (str(e.getAsJsonObject(), "codigo").equals(any(c, "banco", "CodigoDeBanco"))) banco = e.getAsJsonObject();
      }
      JsonObject tipo = null;
      for (JsonElement e : s.getAsJsonArray("tiposCuenta")) {
        if (str(e.getAsJsonObject(), "codigo").equals(any(c, "tipoCuenta", "CodigoDeTipoDeCuentaBancaria"))) tipo = e.getAsJsonObject();
      }
      if (banco == null || tipo == null || !any(c, "numeroCuenta", "NumeroDeCuenta").matches("\\d{4,20}")) {
        return Backend.Response.error(400, "cuenta bancaria invalida");
      }
      JsonObject cuenta = new JsonObject();
      JsonObject bo = new JsonObject();
      bo.addProperty("codigo", banco.get("codigo").getAsInt());
      bo.addProperty("nombre", str(banco, "nombre"));
      cuenta.add("banco", bo);
      cuenta.addProperty("numero", any(c, "numeroCuenta", "NumeroDeCuenta"));
      cuenta.add("tipoDeCuentaBancaria", tipo.deepCopy());
      a.add("cuentaBancaria", cuenta);
      JsonObject o = new JsonObject();
      o.addProperty("ok", true);
      return Backend.Response.ok(o);
    });

    // ---- catalogues ----
    b.route("GET", "catalogos/v1/regiones", r -> {
      JsonObject o = new JsonObject();
      o.add("regiones", places(s.getAsJsonArray("regiones"), null));
      return Backend.Response.ok(o);
    });
    b.route("GET", "catalogos/v1/regiones/{region}/ciudades", r -> {
      JsonObject o = new JsonObject();
      o.add("ciudades", places(s.getAsJsonArray("ciudades"), r.param("region")));
      return Backend.Response.ok(o);
    });
    b.route("GET", "catalogos/v1/regiones/ciudades/{ciudad}/comunas", r -> {
      JsonObject o = new JsonObject();
      o.add("comunas", places(s.getAsJsonArray("comunas"), r.param("ciudad")));
      return Backend.Response.ok(o);
    });
    b.route("GET", "catalogos/v1/bancos/homologados", r -> {
      JsonObject o = new JsonObject();
      o.add("bancosHomologados", s.getAsJsonArray("bancos").deepCopy());
      return Backend.Response.ok(o);
    });
    b.route("GET", "catalogos/v1/tipos/cuentas/bancarias", r -> {
      JsonObject o = new JsonObject();
      o.add("tiposDeCuentasBancarias", s.getAsJsonArray("tiposCuenta").deepCopy());
      return Backend.Response.ok(o);
    });
  }

  // ---- helpers ----

  /** The rut number of a rut written with or without dots and check digit ("12.345.678-5" -> "12345678"). */
  static String key(String rut) {
    if (rut == null) return "";
    String t = rut.replace(".", "").trim();
    int dash = t.indexOf('-');
    return dash >= 0 ? t.substring(0, dash) : t;
  }

  /** The member of the section, by rut number, or by the rut with its check digit appended. */
  static JsonObject member(JsonObject s, String rut) {
    JsonObject all = s.getAsJsonObject("afiliados");
    String k = key(rut);
    if (all.has(k)) return all.getAsJsonObject(k);
    if (k.length() > 1 && all.has(k.substring(0, k.length() - 1))) {
      JsonObject a = all.getAsJsonObject(k.substring(0, k.length() - 1));
      if (str(a, "dv").equalsIgnoreCase(k.substring(k.length() - 1))) return a;
    }
    return null;
  }

  /** The member record (the network part's "members") of a rut. */
  static JsonObject person(Backend b, String rut) {
    String k = key(rut);
    for (JsonElement e : b.data.getAsJsonArray("members")) {
      JsonObject m = e.getAsJsonObject();
      String r = str(m, "rut");
      if (r.equals(k) || (r + str(m, "dv")).equalsIgnoreCase(k)) return m;
    }
    return null;
  }

  /** The member's full name, as the certificates and requests print it. */
  private static String name(Backend b, String rut) {
    JsonObject m = person(b, rut);
    return m == null ? "" : (str(m, "nombres") + " " + str(m, "apellidoPaterno") + " " + str(m, "apellidoMaterno")).trim();
  }

  private static JsonObject employer(JsonObject a, String rutEmpresa) {
    for (JsonElement e : a.getAsJsonArray("empresas")) {
      if (e.getAsJsonObject().get("rutEmpresa").getAsString().equals(rutEmpresa)) return e.getAsJsonObject();
    }
    return null;
  }

  private static JsonObject carga(JsonObject a, int codigo) {
    for (JsonElement e : a.getAsJsonArray("cargas")) {
      if (e.getAsJsonObject().get("codigo").getAsInt() == codigo) return e.getAsJsonObject();
    }
    return null;
  }

  private static JsonObject tramoByFolio(JsonObject a, String folio, String sucursal) {
    for (JsonElement e : a.getAsJsonArray("tramos")) {
      JsonObject t = e.getAsJsonObject();
      if (str(t, "folio").equals(folio) && str(t, "sucursal").equals(sucursal) && t.has("detalle")) return t;
    }
    return null;
  }

  private static JsonObject latestTramo(JsonObject a) {
    JsonObject last = null;
    for (JsonElement e : a.getAsJsonArray("tramos")) {
      if (last == null || str(e.getAsJsonObject(), "periodo").compareTo(str(last, "periodo")) > 0) last = e.getAsJsonObject();
    }
    return last;
  }

  /** The bracket of an average income, from the section's table (ascending upper bounds, the last open). */
  private static JsonObject bracket(JsonObject s, long promedio) {
    JsonObject last = null;
    for (JsonElement e : s.getAsJsonArray("tablaTramos")) {
      last = e.getAsJsonObject();
      if (last.has("hasta") && !last.get("hasta").isJsonNull() && promedio <= last.get("hasta").getAsLong()) return last;
    }
    return last;
  }

  /** The months of a bracket period: January to June of the year (open-ended contract) or July of the year before to June. */
  private static List<YearMonth> months(int year, boolean indefinido) {
    List<YearMonth> list = new ArrayList<>();
    YearMonth m = indefinido ? YearMonth.of(year, 1) : YearMonth.of(year - 1, 7);
    while (!m.isAfter(YearMonth.of(year, 6))) {
      list.add(m);
      m = m.plusMonths(1);
    }
    return list;
  }

  /** One month's income as the app reads it (Detalle). */
  private static JsonObject detalle(YearMonth m, JsonObject stored) {
    JsonObject d = new JsonObject();
    d.addProperty("periodo", m.toString().replace("-", ""));
    long empleador = num(stored, "rentasEmpleador");
    long independiente = num(stored, "rentasIndependiente");
    long otro = num(stored, "rentasOtro");
    long pension = num(stored, "rentasPension");
    long subsidio = num(stored, "rentasSubsidio");
    d.addProperty("remuneracion", empleador);
    d.addProperty("otrasRemuneraciones", otro);
    d.addProperty("rentaTrabajadorIndependiente", independiente);
    d.addProperty("subsidios", subsidio);
    d.addProperty("pensiones", pension);
    d.addProperty("diasTrabajados", stored.has("diasTrabajados") ? stored.get("diasTrabajados").getAsInt() : 30);
    d.addProperty("estadoRenta", str(stored, "estadoRenta"));
    d.addProperty("rentasEmpleador", empleador);
    d.addProperty("rentasIndependiente", independiente);
    d.addProperty("rentasOtro", otro);
    d.addProperty("rentasPension", pension);
    d.addProperty("rentasSubsidio", subsidio);
    d.addProperty("rutEmpleador", str(stored, "rutEmpleador"));
    d.addProperty("total", empleador + independiente + otro + pension + subsidio);
    return d;
  }

  /** A catalogue's entries under a parent code (all when parent is null), as {codigo, descripcion}. */
  private static JsonArray places(JsonArray all, String parent) {
    JsonArray list = new JsonArray();
    for (JsonElement e : all) {
      JsonObject p = e.getAsJsonObject();
      if (parent != null && !str(p, "padre").equals(parent)) continue;
      JsonObject o = new JsonObject();
      o.addProperty("codigo", str(p, "codigo"));
      o.addProperty("descripcion", str(p, "descripcion"));
      list.add(o);
    }
    return list;
  }

  private static JsonObject place(JsonArray all, String codigo, String parent) {
    for (JsonElement e : places(all, parent)) {
      if (str(e.getAsJsonObject(), "codigo").equals(codigo)) return e.getAsJsonObject();
    }
    return null;
  }

  private static String beneficiary(Backend b, JsonObject a, String afiliado, String rut) {
    String k = key(rut);
    if (k.equals(key(afiliado))) return name(b, afiliado) + " " + rut + " (afiliado)";
    for (JsonElement e : a.getAsJsonArray("cargas")) {
      JsonObject c = e.getAsJsonObject();
      if (c.get("rut").getAsString().equals(k)) return str(c, "nombre") + " " + rut + " (" + str(c, "descripcionCercania") + ")";
    }
    return rut;
  }

  private static List<String> header(Backend b, String title, JsonObject body) {
    List<String> lines = new ArrayList<>();
    lines.add("CAJA RENTABEX");
    lines.add(title);
    lines.add("Folio: " + str(body, "folio") + "   Fecha: " + str(body, "fecha") + "   Canal: " + str(body, "canal"));
    lines.add("Afiliado: " + name(b, str(body, "afiliado")) + "  RUT " + str(body, "afiliado"));
    return lines;
  }

  /** A one-page PDF (Helvetica, one line per entry) in the {ok, result: {codigo, mensaje, b64}} answer. */
  private static Backend.Response pdf(List<String> lines) {
    StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 780 Td 15 TL\n");
    for (String line : lines) {
      text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
    }
    text.append("ET");
    byte[] content = text.toString().getBytes(StandardCharsets.ISO_8859_1);
    String[] objects = {
      "<< /Type /Catalog /Pages 2 0 R >>",
      "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
      "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
      "<< /Length " + content.length + " >>\nstream\n" + text + "\nendstream",
      "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
    };
    StringBuilder out = new StringBuilder("%PDF-1.4\n");
    List<Integer> offsets = new ArrayList<>();
    for (int i = 0; i < objects.length; i++) {
      offsets.add(out.toString().getBytes(StandardCharsets.ISO_8859_1).length);
      out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
    }
    int xref = out.toString().getBytes(StandardCharsets.ISO_8859_1).length;
    out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
    for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
    out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
        .append(xref).append("\n%%EOF\n");
    JsonObject result = new JsonObject();
    result.addProperty("codigo", "200");
    result.addProperty("mensaje", "OK");
    result.addProperty("b64", Base64.getEncoder().encodeToString(out.toString().getBytes(StandardCharsets.ISO_8859_1)));
    return ok(result);
  }

  private static Backend.Response ok(JsonElement result) {
    JsonObject o = new JsonObject();
    o.addProperty("ok", true);
    o.addProperty("description", "OK");
    o.add("docs", JsonNull.INSTANCE);
    o.add("result", result);
    return Backend.Response.ok(o);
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

  /** The first of the keys the object has (request bodies name a field in one of these forms). */
  static String any(JsonObject o, String... keys) {
    for (String k : keys) if (o != null && o.has(k) && !o.get(k).isJsonNull()) return o.get(k).getAsString();
    return "";
  }

  private static long num(JsonObject o, String k) {
    return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0L;
  }
}
