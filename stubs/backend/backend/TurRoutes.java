package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

/**
 * Backend replacement (not the fund's code): tourism part. The search dates, the withdrawal reasons,
 * the centres (their list behind the decrypted parameter, and each centre's detail), availability,
 * simulated holds, bookings made from a hold, the member's bookings, a booking's detail, withdrawal,
 * and the booking registration. State: the data file's "turismo" section. Availability is the
 * centre's rooms of each lodging unit less those held (holds expire after "minutosRetencion") and
 * those booked over the same nights; holds, bookings, withdrawals and registrations are stored there
 * as they are made.
 */
final class TurRoutes {
  private TurRoutes() {}

  static final String PA = "prestaciones-adicionales/v1";
  static final String APPMOBILE = "apoyo/canales/appmobile/v1";

  static final DateTimeFormatter SERVICE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
  static final DateTimeFormatter LONG = DateTimeFormatter.ofPattern("dd 'de' MMMM 'de' yyyy HH:mm", new Locale("es", "ES"));
  static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  static void register(Backend b) {
    JsonObject s = b.section("turismo");

    b.route("GET", PA + "/Datos/Fechas/Obtener", r -> {
      LocalDate today = LocalDate.now();
      JsonObject f = new JsonObject();
      f.addProperty("fecIniMin", today.plusDays(num(s, "diasAnticipacionMin")).format(SERVICE));
      f.addProperty("fecIniMax", today.plusDays(num(s, "diasAnticipacionMax")).format(SERVICE));
      f.addProperty("fecFinMin", today.plusDays(num(s, "diasAnticipacionMin") + 1).format(SERVICE));
      f.addProperty("fecFinMax", today.plusDays(num(s, "diasAnticipacionMax") + num(s, "nochesMax")).format(SERVICE));
      f.addProperty("maxPasajeros", num(s, "maxPasajeros"));
      JsonObject o = new JsonObject();
      o.add("status", status("status", 0, "OK"));
      o.add("filtrosBusqueda", f);
      return Backend.Response.ok(o);
    });

    b.route("GET", PA + "/Datos/Motivos/Desistimiento/Obtener", r -> {
      JsonObject o = new JsonObject();
      o.add("motivos", array(s, "motivos"));
      return Backend.Response.ok(o);
    });

    b.route("GET", PA + "/Datos/Centros/Obtener", r -> {
      JsonObject centro = centro(s, toInt(r.query.get("id")));
      JsonArray centros = new JsonArray();
      if (centro != null) {
        JsonObject c = centro.deepCopy();
        JsonArray unidades = new JsonArray();
        for (JsonElement e : array(centro, "unidadesAlojamiento")) {
          JsonObject u = e.getAsJsonObject().deepCopy();
          u.remove("habitaciones");
          u.remove("precioNoche");
          unidades.add(u);
        }
        c.add("unidadesAlojamiento", unidades);
        centros.add(c);
      }
      JsonObject o = new JsonObject();
      o.add("centros", centros);
      return Backend.Response.ok(o);
    });

    // The centres list the decrypted parameter leads to: one route per stored value.
    for (JsonElement e : array(s, "encriptados")) {
      b.route("GET", str(e.getAsJsonObject(), "inProcess"), r -> {
        JsonArray zonas = new JsonArray();
        for (JsonElement z : array(s, "zonas")) {
          JsonObject zona = z.getAsJsonObject();
          JsonObject copy = new JsonObject();
          copy.add("id", zona.get("id"));
          copy.add("codigo", zona.get("codigo"));
          copy.add("nombre", zona.get("nombre"));
          JsonArray centros = new JsonArray();
          for (JsonElement c : array(zona, "centros")) {
            JsonObject centro = c.getAsJsonObject().deepCopy();
            centro.remove("unidadesAlojamiento");
            centro.remove("alertas");
            centros.add(centro);
          }
          copy.add("centros", centros);
          zonas.add(copy);
        }
        JsonObject o = new JsonObject();
        o.add("zonas", zonas);
        return Backend.Response.ok(o);
      });
    }

    b.route("POST", APPMOBILE + "/encriptacion/inprocess", r -> {
      String value = str(r.json(), "valueParam");
      JsonObject o = new JsonObject();
      JsonObject result = null;
      for (JsonElement e : array(s, "encriptados")) {
        if (str(e.getAsJsonObject(), "valueParam").equals(value)) {
          result = new JsonObject();
          result.addProperty("inProcess", str(e.getAsJsonObject(), "inProcess"));
        }
      }
      o.add("result", result == null ? JsonNull.INSTANCE : result);
      return Backend.Response.ok(o);
    });

    // the booking and withdrawal e-mails (RESERVA_TURISMO…, DESISTIMIENTO_TURISMO…), kept as sent
    b.route("POST", "mensajerias/v1/enviomail", r -> {
      if (!str(r.json(), "typeMessage").contains("TURISMO")) return null;
      array(s, "correos").add(r.json());
      JsonObject o = new JsonObject();
      o.addProperty("codigo", "0");
      o.addProperty("mensaje", "OK");
      return Backend.Response.ok(o);
    });

    b.route("POST", PA + "/Reserva/Disponibilidad", r -> {
      JsonObject q = r.json();
      JsonObject centro = centro(s, q.get("centro").getAsInt());
      LocalDate in = LocalDate.parse(str(q, "fecIni"), SERVICE);
      LocalDate out = LocalDate.parse(str(q, "fecFin"), SERVICE);
      int noches = (int) ChronoUnit.DAYS.between(in, out);
      JsonObject o = new JsonObject();
      o.add("validacionUnidadAlojamiento", array(s, "reglas"));
      if (centro == null || noches < 1) {
        o.add("status", status("status", 1, "Fechas o centro no válidos"));
        o.add("centros", JsonNull.INSTANCE);
        return Backend.Response.ok(o);
      }
      JsonArray unidades = new JsonArray();
      for (JsonElement e : array(centro, "unidadesAlojamiento")) {
        JsonObject u = e.getAsJsonObject();
        int libres = libres(s, centro, u, in, out);
        if (libres < 1) continue;
        unidades.add(unidadDisponible(u, libres, noches, in, out, q.get("capacidad").getAsInt()));
      }
      if (unidades.size() == 0) {
        o.add("status", status("status", 1, "Sin disponibilidad para las fechas consultadas"));
        o.add("centros", JsonNull.INSTANCE);
        return Backend.Response.ok(o);
      }
      JsonObject c = new JsonObject();
      c.add("idCentro", centro.get("idCentro"));
      c.addProperty("codigoCentro", str(centro, "codigo"));
      c.addProperty("nombre", str(centro, "nombre"));
      c.addProperty("direccion", str(centro, "direccion"));
      c.addProperty("checkIN", in.format(SERVICE));
      c.addProperty("checkOUT", out.format(SERVICE));
      c.addProperty("numAdultos", q.get("capacidad").getAsInt());
      c.addProperty("numNinios", 0);
      c.addProperty("numInfantes", 0);
      c.addProperty("numAdicionales", 0);
      c.addProperty("idSource", 5);
      c.addProperty("idOperaPerfil", "APP_MOBILE");
      c.addProperty("idCliente", q.get("rut").getAsInt());
      c.addProperty("idEmpresa", q.get("rutEmpresa").getAsInt());
      c.addProperty("rutCliente", q.get("rut").getAsInt());
      c.addProperty("nombreEmpresa", "");
      c.addProperty("rutEmpresa", q.get("rutEmpresa").getAsInt());
      c.addProperty("sucursal", q.get("sucursal").getAsInt());
      c.add("unidadesAlojamiento", unidades);
      JsonArray centros = new JsonArray();
      centros.add(c);
      o.add("status", status("status", 0, "OK"));
      o.add("centros", centros);
      return Backend.Response.ok(o);
    });

    b.route("POST", PA + "/Reserva/Simulacion/Crear", r -> {
      JsonObject q = r.json();
      JsonObject centro = centro(s, q.get("idCentro").getAsInt());
      LocalDate in = LocalDate.parse(str(q, "checkIN"), SERVICE);
      LocalDate out = LocalDate.parse(str(q, "checkOUT"), SERVICE);
      JsonObject o = new JsonObject();
      if (centro == null || array(q, "unidadesAlojamiento").size() == 0) {
        o.add("status", statusSim(1, "Elige al menos un alojamiento"));
        o.add("idRsv", JsonNull.INSTANCE);
        return Backend.Response.ok(o);
      }
      JsonArray unidades = new JsonArray();
      int total = 0;
      int huespedes = q.get("numAdultos").getAsInt();
      for (JsonElement e : array(q, "unidadesAlojamiento")) {
        JsonObject pedida = e.getAsJsonObject();
        JsonObject u = unidad(centro, pedida.get("idUnidadAlojamiento").getAsInt());
        int cantidad = pedida.get("numHabitaciones").getAsInt();
        if (u == null || libres(s, centro, u, in, out) < cantidad) {
          o.add("status", statusSim(1, "Ya no hay disponibilidad para el alojamiento elegido"));
          o.add("idRsv", JsonNull.INSTANCE);
          return Backend.Response.ok(o);
        }
        int monto = u.get("precioNoche").getAsInt() * (int) ChronoUnit.DAYS.between(in, out) * cantidad;
        JsonObject guardada = new JsonObject();
        guardada.add("idUnidadAlojamiento", u.get("idUnidadAlojamiento"));
        guardada.addProperty("numHabitaciones", cantidad);
        guardada.addProperty("montoPagar", monto);
        // the hold's guests go to its units in order, per room (as the app counts them) up to the unit's capacity
        int porHabitacion = Math.min(u.get("capacidad").getAsInt(), (huespedes + cantidad - 1) / cantidad);
        huespedes = Math.max(0, huespedes - porHabitacion * cantidad);
        guardada.addProperty("numAdultos", porHabitacion);
        unidades.add(guardada);
        total += monto;
      }
      int id = nextId(s);
      JsonObject hold = new JsonObject();
      hold.addProperty("idRsv", id);
      hold.addProperty("rut", String.valueOf(q.get("rut").getAsInt()));
      hold.add("idCentro", centro.get("idCentro"));
      hold.addProperty("checkIN", in.format(SERVICE));
      hold.addProperty("checkOUT", out.format(SERVICE));
      hold.addProperty("numAdultos", q.get("numAdultos").getAsInt());
      hold.addProperty("montoPagar", total);
      hold.addProperty("creada", LocalDateTime.now().format(STAMP));
      hold.add("unidades", unidades);
      array(s, "simulaciones").add(hold);
      o.add("status", statusSim(0, "Reserva simulada creada"));
      o.addProperty("idRsv", String.valueOf(id));
      return Backend.Response.ok(o);
    });

    b.route("POST", PA + "/Reserva/Simulacion/Eliminar", r -> {
      int id = r.json().get("idRsv").getAsInt();
      JsonObject hold = find(array(s, "simulaciones"), id);
      JsonObject o = new JsonObject();
      if (hold == null) {
        o.add("status", status("mensaje", 1, "La reserva simulada no existe"));
        return Backend.Response.ok(o);
      }
      array(s, "simulaciones").remove(hold);
      JsonObject reserva = new JsonObject();
      reserva.addProperty("idRsv", id);
      o.add("reserva", reserva);
      o.add("status", status("mensaje", 0, "Reserva simulada eliminada"));
      return Backend.Response.ok(o);
    });

    b.route("POST", PA + "/Reserva/Crear", r -> {
      JsonObject q = r.json();
      int id = q.get("idRsv").getAsInt();
      JsonObject hold = find(array(s, "simulaciones"), id);
      JsonObject o = new JsonObject();
      if (hold == null || expirada(s, hold) || !str(hold, "rut").equals(digits(str(q, "rut")))) {
        o.add("reservaDTO", JsonNull.INSTANCE);
        o.add("statusDTO", status("mensaje", 1, "La reserva simulada ya no está vigente"));
        return Backend.Response.ok(o);
      }
      array(s, "simulaciones").remove(hold);
      JsonObject booking = hold.deepCopy();
      booking.remove("creada");
      booking.addProperty("codigoRsv", "RSV-" + id);
      booking.addProperty("estado", "RESERVADA");
      booking.addProperty("fechaRsv", LocalDate.now().format(SERVICE));
      booking.addProperty("montoPagado", 0);
      array(s, "reservas").add(booking);
      JsonObject dto = new JsonObject();
      dto.addProperty("idRsv", id);
      o.add("reservaDTO", dto);
      o.add("statusDTO", status("mensaje", 0, "Reserva creada"));
      return Backend.Response.ok(o);
    });

    b.route("POST", PA + "/Reserva/Afiliado/Obtener", r -> {
      String rut = digits(str(r.json(), "rut"));
      JsonArray reservas = new JsonArray();
      for (JsonElement e : array(s, "reservas")) {
        JsonObject booking = e.getAsJsonObject();
        if (str(booking, "rut").equals(rut)) reservas.add(reservation(s, booking));
      }
      JsonObject o = new JsonObject();
      o.add("alertas", new JsonArray());
      o.add("reservas", reservas);
      o.add("status", status("mensaje", 0, "OK"));
      return Backend.Response.ok(o);
    });

    b.route("POST", PA + "/Reserva/Detalle/Obtener", r -> {
      JsonObject q = r.json();
      JsonObject booking = find(array(s, "reservas"), q.get("idRsv").getAsInt());
      JsonObject o = new JsonObject();
      if (booking == null || !str(booking, "rut").equals(digits(str(q, "rut")))) {
        return Backend.Response.error(404, "Reserva no encontrada");
      }
      o.add("reserva", detail(s, booking));
      o.add("status", status("mensaje", 0, "OK"));
      return Backend.Response.ok(o);
    });

    b.route("POST", PA + "/Reserva/Desistir/Actualizar", r -> {
      JsonObject q = r.json();
      JsonObject booking = find(array(s, "reservas"), q.get("reservaId").getAsInt());
      if (booking == null || !desistible(booking)) {
        return Backend.Response.error(400, "La reserva no se puede desistir");
      }
      JsonObject desistimiento = new JsonObject();
      desistimiento.addProperty("idMotivo", q.get("motivoId").getAsInt());
      desistimiento.addProperty("motivo", str(q, "motivoDescripcion"));
      desistimiento.addProperty("fechaDesistimiento", LocalDate.now().format(SERVICE));
      desistimiento.addProperty("montoDev", booking.get("montoPagado").getAsInt());
      desistimiento.addProperty("montoRet", 0);
      desistimiento.addProperty("porcDev", 100);
      booking.addProperty("estado", "DESISTIDA");
      booking.add("desistimiento", desistimiento);
      JsonObject o = new JsonObject();
      o.addProperty("estado", "DESISTIDA");
      o.addProperty("mensaje", "Reserva desistida");
      return Backend.Response.ok(o);
    });

    b.route("POST", APPMOBILE + "/turismo", r -> {
      JsonObject registro = r.json();
      array(s, "registros").add(registro);
      JsonObject result = new JsonObject();
      result.addProperty("statusCode", 200);
      result.addProperty("success", true);
      result.addProperty("message", "Reserva " + str(registro, "id") + " registrada");
      JsonObject o = new JsonObject();
      o.addProperty("ok", true);
      o.addProperty("description", "OK");
      o.addProperty("docs", "");
      o.add("result", result);
      return Backend.Response.ok(o);
    });
  }

  /** Rooms of the unit free over [in, out): the centre's rooms less live holds and bookings that overlap. */
  static int libres(JsonObject s, JsonObject centro, JsonObject unidad, LocalDate in, LocalDate out) {
    int libres = unidad.get("habitaciones").getAsInt();
    int idCentro = centro.get("idCentro").getAsInt();
    int idUnidad = unidad.get("idUnidadAlojamiento").getAsInt();
    for (String list : new String[] {"simulaciones", "reservas"}) {
      for (JsonElement e : array(s, list)) {
        JsonObject r = e.getAsJsonObject();
        if (r.get("idCentro").getAsInt() != idCentro) continue;
        if (list.equals("simulaciones") && expirada(s, r)) continue;
        if (list.equals("reservas") && !ocupa(r)) continue;
        LocalDate rIn = LocalDate.parse(str(r, "checkIN"), SERVICE);
        LocalDate rOut = LocalDate.parse(str(r, "checkOUT"), SERVICE);
        if (!rIn.isBefore(out) || !in.isBefore(rOut)) continue;
        for (JsonElement ue : array(r, "unidades")) {
          JsonObject u = ue.getAsJsonObject();
          if (u.get("idUnidadAlojamiento").getAsInt() == idUnidad) libres -= u.get("numHabitaciones").getAsInt();
        }
      }
    }
    return libres;
  }

  /** A hold lapses "minutosRetencion" minutes after it was made. */
  static boolean expirada(JsonObject s, JsonObject hold) {
    LocalDateTime creada = LocalDateTime.parse(str(hold, "creada"), STAMP);
    return !LocalDateTime.now().isBefore(creada.plusMinutes(num(s, "minutosRetencion")));
  }

  /** Withdrawn and released bookings free their rooms. */
  static boolean ocupa(JsonObject booking) {
    String estado = str(booking, "estado");
    return !estado.equals("DESISTIDA") && !estado.equals("LIBERADA");
  }

  /** A booking still to start, reserved or paid in part or in full, can be withdrawn. */
  static boolean desistible(JsonObject booking) {
    String estado = str(booking, "estado");
    boolean activa = estado.equals("RESERVADA") || estado.equals("ABONADA") || estado.equals("PAGADA");
    return activa && LocalDate.now().isBefore(LocalDate.parse(str(booking, "checkIN"), SERVICE));
  }

  /** The unit of the availability answer, with one price option per number of rooms still free. */
  static JsonObject unidadDisponible(JsonObject u, int libres, int noches, LocalDate in, LocalDate out, int pax) {
    JsonObject d = new JsonObject();
    d.add("idUnidadAlojamiento", u.get("idUnidadAlojamiento"));
    d.addProperty("codigoUnidadAlojamiento", str(u, "codigoUnidadAlojamiento"));
    d.addProperty("nombre", str(u, "nombre"));
    d.addProperty("descripcion", str(u, "descripcion"));
    d.addProperty("tipo", str(u, "tipo"));
    d.add("capacidad", u.get("capacidad"));
    d.add("imagen", JsonNull.INSTANCE);
    int precio = u.get("precioNoche").getAsInt();
    JsonArray opciones = new JsonArray();
    for (int n = 1; n <= libres; n++) {
      int monto = precio * noches * n;
      JsonObject temporada = new JsonObject();
      temporada.addProperty("codTarifaMotorDesc", "");
      temporada.addProperty("porcDescuentoMotorDesc", 0);
      temporada.addProperty("codTarifa", "NORMAL");
      temporada.addProperty("porcDescuento", 0);
      temporada.addProperty("fechaInicio", in.format(SERVICE));
      temporada.addProperty("fechaFin", out.format(SERVICE));
      temporada.addProperty("numeroNoches", noches);
      temporada.addProperty("nroHab", n);
      temporada.addProperty("montoRack", monto);
      temporada.addProperty("montoDescuento", 0);
      temporada.addProperty("montoRackDia", precio * n);
      temporada.addProperty("numAdultos", pax);
      temporada.addProperty("numNinos", 0);
      temporada.addProperty("idDsctoCons", 0);
      JsonArray temporadas = new JsonArray();
      temporadas.add(temporada);
      JsonObject o = new JsonObject();
      o.addProperty("seleccionHabitacion", n);
      o.addProperty("numHabitaciones", n);
      o.addProperty("numeroNoches", noches);
      o.addProperty("numPax", u.get("capacidad").getAsInt() * n);
      o.addProperty("numAdultos", pax);
      o.addProperty("numNinios", 0);
      o.addProperty("numInfantes", 0);
      o.addProperty("numAdicional", 0);
      o.addProperty("montoRack", monto);
      o.addProperty("montoDescuento", 0);
      o.addProperty("montoLiberado", 0);
      o.addProperty("montoAdicional", 0);
      o.addProperty("montoPagar", monto);
      o.add("detalleTemporada", temporadas);
      opciones.add(o);
    }
    d.add("seleccionHabitaciones", opciones);
    return d;
  }

  /** A booking in the shape of the member's bookings list. */
  static JsonObject reservation(JsonObject s, JsonObject booking) {
    JsonObject centro = centro(s, booking.get("idCentro").getAsInt());
    JsonObject o = common(s, booking, centro);
    o.addProperty("checkInSinFormato", str(booking, "checkIN"));
    o.addProperty("estadoRsv", String.valueOf(codigoEstado(str(booking, "estado"))));
    o.addProperty("fotoCentro", str(centro, "urlImagen"));
    o.addProperty("urlImagen", str(centro, "urlImagen"));
    o.add("idCentro", centro.get("idCentro"));
    o.addProperty("nombreCentro", str(centro, "nombre"));
    o.addProperty("descripcionCentro", str(centro, "descripcion"));
    JsonArray unidades = new JsonArray();
    for (JsonElement e : array(booking, "unidades")) {
      JsonObject b = e.getAsJsonObject();
      JsonObject u = unidad(centro, b.get("idUnidadAlojamiento").getAsInt());
      JsonObject a = new JsonObject();
      a.addProperty("codigoUnidadAlojamiento", u.get("codigoUnidadAlojamiento").getAsInt());
      a.add("idUnidadAlojamiento", u.get("idUnidadAlojamiento"));
      a.addProperty("nombreUnidadAlojamiento", str(u, "nombre"));
      a.add("numHabitaciones", b.get("numHabitaciones"));
      a.add("montoPagar", b.get("montoPagar"));
      a.add("montoRack", b.get("montoPagar"));
      unidades.add(a);
    }
    o.add("unidadesAlojamiento", unidades);
    return o;
  }

  /** A booking in the shape of the booking detail. */
  static JsonObject detail(JsonObject s, JsonObject booking) {
    JsonObject centro = centro(s, booking.get("idCentro").getAsInt());
    JsonObject o = common(s, booking, centro);
    o.addProperty("estadoRsv", codigoEstado(str(booking, "estado")));
    JsonObject c = new JsonObject();
    c.add("idCentro", centro.get("idCentro"));
    c.addProperty("nombreCentro", str(centro, "nombre"));
    c.addProperty("direccionCentro", str(centro, "direccion"));
    c.addProperty("descripcionCentro", str(centro, "descripcion"));
    c.addProperty("fotoCentro", str(centro, "urlImagen"));
    c.add("centroCaja", centro.get("centroCaja"));
    JsonArray centros = new JsonArray();
    centros.add(c);
    o.add("centro", centros);
    o.add("codigoPromocional", new JsonArray());
    int total = booking.get("montoPagar").getAsInt();
    int pagado = booking.get("montoPagado").getAsInt();
    JsonArray cuotas = new JsonArray();
    int abono = total / 2;
    cuotas.add(cuota(abono, pagado >= abono));
    cuotas.add(cuota(total - abono, pagado >= total));
    o.add("cuotas", cuotas);
    JsonArray desistimientos = new JsonArray();
    if (booking.has("desistimiento")) desistimientos.add(booking.get("desistimiento"));
    o.add("desistimiento", desistimientos);
    JsonArray unidades = new JsonArray();
    for (JsonElement e : array(booking, "unidades")) {
      JsonObject b = e.getAsJsonObject();
      JsonObject u = unidad(centro, b.get("idUnidadAlojamiento").getAsInt());
      JsonObject lu = new JsonObject();
      lu.add("idUnidadAlojamiento", u.get("idUnidadAlojamiento"));
      lu.addProperty("codigoUnidadAlojamiento", str(u, "codigoUnidadAlojamiento"));
      lu.addProperty("nombreUnidadAlojamiento", str(u, "nombre"));
      lu.addProperty("descUnidadAlojamiento", str(u, "descripcion"));
      lu.add("capacidadAdultos", u.get("capacidad"));
      JsonArray lista = new JsonArray();
      lista.add(lu);
      JsonObject a = new JsonObject();
      a.add("numHabitaciones", b.get("numHabitaciones"));
      a.add("montoPagar", b.get("montoPagar"));
      a.add("montoRack", b.get("montoPagar"));
      a.addProperty("montoDescuento", 0);
      a.add("numAdultos", b.get("numAdultos"));
      a.addProperty("tipoUnidAloj", str(u, "tipo"));
      a.add("unidadAlojamiento", lista);
      unidades.add(a);
    }
    o.add("unidadesAlojamiento", unidades);
    return o;
  }

  /** The fields the list and the detail share. */
  static JsonObject common(JsonObject s, JsonObject booking, JsonObject centro) {
    LocalDate in = LocalDate.parse(str(booking, "checkIN"), SERVICE);
    LocalDate out = LocalDate.parse(str(booking, "checkOUT"), SERVICE);
    JsonObject o = new JsonObject();
    o.add("idRsv", booking.get("idRsv"));
    o.addProperty("codigoRsv", str(booking, "codigoRsv"));
    o.addProperty("checkIN", in.atTime(hora(centro, "horaCheckIn"), 0).format(LONG));
    o.addProperty("checkOUT", out.atTime(hora(centro, "horaCheckOut"), 0).format(LONG));
    o.addProperty("estadoRsvDesc", str(booking, "estado"));
    o.addProperty("fechaRsv", str(booking, "fechaRsv"));
    o.addProperty("numNoches", (int) ChronoUnit.DAYS.between(in, out));
    int habitaciones = 0;
    for (JsonElement e : array(booking, "unidades")) habitaciones += e.getAsJsonObject().get("numHabitaciones").getAsInt();
    o.addProperty("numHabitaciones", habitaciones);
    o.add("numAdultos", booking.get("numAdultos"));
    o.addProperty("numNinios", 0);
    o.addProperty("numInfantes", 0);
    o.addProperty("numAdicionales", 0);
    o.add("montoPagar", booking.get("montoPagar"));
    o.add("montoRack", booking.get("montoPagar"));
    o.add("montoPagado", booking.get("montoPagado"));
    o.addProperty("montoDescuento", 0);
    o.addProperty("operaciones", desistible(booking) ? "DESISTIR" : "");
    return o;
  }

  static JsonObject cuota(int monto, boolean pagada) {
    JsonObject c = new JsonObject();
    c.addProperty("montoCuota", monto);
    c.addProperty("estadoCuotaGlosa", pagada ? "Pagada" : "Disponible");
    return c;
  }

  /** The app's status codes (reservations.ReservationStatus). */
  static int codigoEstado(String estado) {
    switch (estado) {
      case "RESERVADA": return 1;
      case "ABONADA": return 2;
      case "PAGADA": return 3;
      case "DESISTIDA": return 4;
      case "LIBERADA": return 5;
      default: return 0;
    }
  }

  static int hora(JsonObject centro, String key) {
    return centro.has(key) ? centro.get(key).getAsInt() : 0;
  }

  static JsonObject centro(JsonObject s, int id) {
    for (JsonElement z : array(s, "zonas")) {
      for (JsonElement c : array(z.getAsJsonObject(), "centros")) {
        JsonObject centro = c.getAsJsonObject();
        if (centro.get("idCentro").getAsInt() == id) return centro;
      }
    }
    return null;
  }

  static JsonObject unidad(JsonObject centro, int id) {
    for (JsonElement e : array(centro, "unidadesAlojamiento")) {
      if (e.getAsJsonObject().get("idUnidadAlojamiento").getAsInt() == id) return e.getAsJsonObject();
    }
    return null;
  }

  static JsonObject find(JsonArray list, int idRsv) {
    for (JsonElement e : list) {
      if (e.getAsJsonObject().get("idRsv").getAsInt() == idRsv) return e.getAsJsonObject();
    }
    return null;
  }

  static int nextId(JsonObject s) {
    int id = num(s, "siguienteIdRsv");
    s.addProperty("siguienteIdRsv", id + 1);
    return id;
  }

  static JsonObject status(String messageKey, int codigo, String mensaje) {
    JsonObject o = new JsonObject();
    o.addProperty("codigo", codigo);
    o.addProperty(messageKey, mensaje);
    return o;
  }

  static JsonObject statusSim(int codigo, String mensaje) {
    JsonObject o = status("mensaje", codigo, mensaje);
    o.addProperty("nativeMensaje", mensaje);
    return o;
  }

  static JsonArray array(JsonObject o, String name) {
    if (o == null) return new JsonArray();
    if (!o.has(name) || o.get(name).isJsonNull()) o.add(name, new JsonArray());
    return o.getAsJsonArray(name);
  }

  static String str(JsonObject o, String name) {
    return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
  }

  static int num(JsonObject o, String name) {
    return o.has(name) ? o.get(name).getAsInt() : 0;
  }

  static int toInt(String s) {
    try {
      return Integer.parseInt(s);
    } catch (RuntimeException e) {
      return -1;
    }
  }

  /** The RUT's number without dots, dash or check digit as the app sends it. */
  static String digits(String rut) {
    int dash = rut.indexOf('-');
    return (dash >= 0 ? rut.substring(0, dash) : rut).replaceAll("[^0-9]", "");
  }
}
