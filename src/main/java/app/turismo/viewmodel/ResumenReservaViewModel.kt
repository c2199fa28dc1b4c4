/*
 * Keeps an in-memory list of reservations loaded from the API and exposes each operation as
 * LiveData that runs on the IO dispatcher. obtenerReservasSimuladas fills that list and may append
 * a locally stored simulated reservation, setting reservaSeleccionada. obtenerReservasPorTipo and
 * eliminarReservaLocalPorId only read or rewrite that list, so they see nothing until it has been
 * loaded. crearReserva creates the reservation and then runs optionalSteps: fetch the detail,
 * register it, and send the confirmation e-mail, with failures in those later steps ignored.
 */
package app.turismo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailRequest
import cl.rentabex.mobile.droid.ui.turismo.model.crear_reserva.RegistrarReservaRequest

import app.remote.api.ApiService
import app.dao2.CentroRepository
import app.dao2.CentroTuristicoEntity as CentroTuristico2
import app.dao2.ReservaRepository
import app.booking.Booking
import hotel.booking.Reservation
import reservations.ReservationStatus
import reservations.ReservationType
import app.session2.SessionState
import app.util.Result2
import app.util.daysSince
import app.util.formatDate
import app.util.getShortName
import app.util.minutesSince
import app.util.toTitleCase
import com.google.gson.Gson as JsonParser

import kotlinx.coroutines.Dispatchers

import java.text.SimpleDateFormat
import java.util.Locale

class ResumenReservaViewModel(
    private val repo: ApiService,
    private val remoteDataSource: ReservaRepository?,
    private val localDataSource: CentroRepository?
) : ViewModel() {
    /**
     * Set only by obtenerReservasSimuladas. buildEnviomailRequest reads it for the e-mail image
     * URL, so that field is "-" unless a simulated reservation was loaded first.
     */
    var reservaSeleccionada: Reservation? = null
    /**
     * Starts empty and is refilled only by obtenerReservasSimuladas, so before that every filter
     * ends in "Sin resultados".
     */
    private var reservas: MutableList<Reservation> = mutableListOf()
    var estados: List<ReservationType> = mutableListOf()
        private set

    // Convierte una fecha de formato "dd-MM-yyyy" a formato servicio "MM-dd-yyyy"
    private fun convertirFechaServicio(fecha: String?): String {
        // Day and month swap places and the year is kept. A null or unparseable input makes parse
        // throw, which optionalSteps catches, skipping registration and the e-mail.
        val formato = SimpleDateFormat("dd-MM-yyyy")
        val date = formato.parse(fecha)

        return date.formatDate("MM-dd-yyyy")
    }

    // Convierte una fecha en formato largo ("dd 'de' MMM 'de' yyyy", es-ES) a "MM-dd-yyyy"
    private fun convertirFechaLarga(fecha: String?): String {
        // The month is an abbreviated Spanish month name, parsed with the es-ES locale, and the
        // output has the same numeric layout as convertirFechaServicio.
        val formato = SimpleDateFormat("dd 'de' MMM 'de' yyyy", Locale("es", "ES"))
        val date = formato.parse(fecha)

        return date.formatDate("MM-dd-yyyy")
    }

    // Construye el objeto EnviomailRequest con datos de la reserva y del centro
    private fun buildEnviomailRequest(
        reserva: Booking?,
        system: String,
        from: String,
        emailTo: String,
        cc: String,
        centro: CentroTuristico2?
    ): EnviomailRequest {
        // The match is case-sensitive on the center name. A missing center or name gives false, so
        // the standard template is used.
        val isHUB = centro?.nombre?.contains("HUB") == true
        val template = if (isHUB) "RESERVA_TURISMO_HHUB" else "RESERVA_TURISMO"

        // Fields are key=value pairs joined by ";;", with absent values written as "-".
        // bookingCode has no fallback, so a null reserva writes the text "null".
        val rawItemString = ("codReserva=${reserva?.bookingCode}" +
                ";;nombres=${getShortName().toTitleCase()}" +
                ";;nombreCentro=${centro?.nombre ?: "-"}" +
                ";;urlImagenCentro=${reservaSeleccionada?.imageUrl ?: "-"}" +
                ";;fechaCheckIn=${reserva?.checkInShort ?: "-"}" +
                ";;fechaCheckOut=${reserva?.checkOutShort ?: "-"}" +
                ";;centroDireccion=${centro?.direccion ?: "-"}" +
                ";;capacidadMax=${reserva?.totalAmount ?: "-"}" +
                ";;descripcionHabitaciones=${reserva?.unitsDescription ?: "-"}" +
                ";;cantidadNoches=${reserva?.nightCount ?: "-"}" +
                ";;montoTotal=${reserva?.totalPriceText(false) ?: "-"}")

        // The discount and final-amount fields are appended only when a center name is known and
        // it is not a HUB center.
        val itemString =
            if (centro?.nombre != null && !isHUB)
                rawItemString + ";;montoDescuento=${reserva?.totalDiscountText ?: "-"};;montoFinalPagar=${reserva?.totalQuantityText ?: "-"}"
            else rawItemString

        return EnviomailRequest(system, from, emailTo, cc, template, itemString)
    }

    // Crea una reserva, ejecuta pasos opcionales y notifica el resultado
    fun crearReserva(
        reservaId: Int,
        system: String,
        from: String,
        emailTo: String,
        cc: String
    ): LiveData<Result2<Boolean>> =
        liveData(Dispatchers.IO) {
            // Observers get Loading before any network call.
            emit(Result2.Loading())
            try {
                repo.createReserva(reservaId).also {
                    // A response without reservaDTO counts as failure and carries the server
                    // message or a generic one. The return stops the builder, so optionalSteps
                    // never runs for it.
                    if (it.reservaDTO == null) {
                        val errorResult =
                            Exception(it.statusDTO?.message ?: "Error generico")
                        emit(Result2.Failure(errorResult))
                        return@liveData
                    }
                }
                // optionalSteps swallows its own errors, so Success(true) is emitted even when
                // registration or the e-mail fails.
                optionalSteps(reservaId, system, from, emailTo, cc)
                emit(Result2.Success(true))
            } catch (error: Exception) {
                // Only exceptions thrown by createReserva itself reach here.
                emit(Result2.Failure(error))
            }
        }

    // Elimina una reserva remota por su identificador y notifica el resultado
    fun eliminarReserva(reservaId: Int): LiveData<Result2<Boolean>> =
        liveData(Dispatchers.IO) {
            emit(Result2.Loading())
            try {
                // Only the remote call is made; the in-memory list is not changed here.
                repo.deleteReserva(reservaId)
                emit(Result2.Success(true))
            } catch (error: Exception) {
                emit(Result2.Failure(error))
            }
        }

    // Elimina una reserva local por su identificador y actualiza la caché
    fun eliminarReservaLocalPorId(reservaId: Int): LiveData<Boolean> =
        liveData(Dispatchers.IO) {
            // Every entry with that id is dropped, duplicates included.
            val nuevaLista = reservas
                .filterNot { it.reservationId == reservaId }
                .toMutableList()

            // Actualiza caché (vacía la fuente remota) y la lista en memoria
            remoteDataSource?.clear()
            reservas.clear()
            reservas.addAll(nuevaLista)
            // Always emits true; there is no failure path.
            emit(true)
        }

    // Carga la lista de estados de reservas disponibles
    fun cargarEstados(): List<ReservationType> = mutableListOf(
        ReservationType(0, "En proceso", true),
        ReservationType(1, "Pendiente de pago", false),
        ReservationType(2, "Reservas pagadas", false),
    ).also { estados = it }

    // Obtiene reservas filtradas por estado aplicado en memoria
    fun obtenerReservasPorTipo(estado: ReservationStatus): LiveData<Result2<List<Reservation>>> =
        liveData(Dispatchers.IO) {
            try {
                val filtradas = when (estado) {
                    // Only reservations whose reservation date is at most 2 days old are kept;
                    // older ones are left out.
                    ReservationStatus.RESERVADA -> {
                        // Filtra reservas reservadas con 2 días o menos
                        reservas.filter {
                            it.stateCode == ReservationStatus.RESERVADA
                                    && it.reservationDate.daysSince() <= 2
                        }
                    }

                    // Both states give the same combined list: every ABONADA entry in list order,
                    // followed by the first 6 PAGADA entries. With 2 abonadas and 9 pagadas the
                    // result has 8 items.
                    ReservationStatus.PAGADA, ReservationStatus.ABONADA -> {
                        // Entrega todas las abonadas y hasta 6 pagadas
                        val abonadas = reservas.filter {
                            it.stateCode == ReservationStatus.ABONADA
                        }
                        val pagadas = reservas.filter {
                            it.stateCode == ReservationStatus.PAGADA
                        }.take(6)
                        abonadas + pagadas
                    }

                    else -> {
                        reservas.filter { it.stateCode == estado }
                    }
                }
                // An empty result is reported as a failure rather than an empty success.
                if (filtradas.isNotEmpty()) {
                    emit(Result2.Success(filtradas))
                } else {
                    emit(Result2.Failure(Exception("Sin resultados")))
                }
            } catch (error: Exception) {
                emit(Result2.Failure(error))
            }
        }

    // Obtiene las reservas del servicio y recupera la reserva simulada guardada localmente si sigue vigente
    fun obtenerReservasSimuladas(): LiveData<Reservation?> =
        liveData(Dispatchers.IO) {
            try {
            // If this call throws, the catch emits null and the existing list stays as it was.
            val response = repo.getReserva()

            // Agrega las reservas a la lista en memoria
            reservas.clear()
            response.reservas?.let { reservas.addAll(it) }

            // Only the first stored reservation is considered.
            val reservaLocal = remoteDataSource?.getReservas()?.firstOrNull()
            if (reservaLocal == null) {
                emit(null)
                return@liveData
            }

            // The reservation counts as simulated when its rut equals the session appCode and it
            // has no timestamp or is at most 5 minutes old. One stored 7 minutes ago is treated as
            // expired.
            val esReservaSimulada =
                reservaLocal.rut == SessionState.instance.appCode &&
                        (reservaLocal.timeStamp == null || reservaLocal.timeStamp.minutesSince() <= 5)

            if (esReservaSimulada) {
                // The Gson round trip turns the stored entity into a Reservation by matching JSON
                // field names.
                reservaSeleccionada = JsonParser().fromJson(
                    JsonParser().toJson(reservaLocal),
                    Reservation::class.java
                )
                reservaSeleccionada?.let {
                    it.stateDescription = ReservationStatus.SIMULADA.label
                    // The filters compare stateCode, not stateDescription, so this label does not
                    // by itself decide which filter returns it.
                    reservas.add(it)
                }

                emit(reservaSeleccionada)
            } else {
                // An expired reservation or one for another rut is cleared from the local store
                // and deleted remotely by idRsv.
                remoteDataSource?.clear()
                repo.deleteReserva(reservaLocal.idRsv)
                emit(null)
            }
            } catch (error: Exception) {
                // Any failure looks the same to observers as having no simulated reservation.
                emit(null)
            }
        }

    // Ejecuta pasos opcionales: obtiene detalle, registra reserva y envía e-mail
    suspend fun optionalSteps(
        reservaId: Int,
        system: String,
        from: String,
        emailTo: String,
        cc: String
    ) {
        // No lanzar excepciones
        try {
            // The steps run in order, and an exception in any step skips all the steps after it.
            val reservaResponse = repo.getDetalleReserva(reservaId)

            val reserva = reservaResponse.reserva
            // first() throws on an empty centers list, which skips registration and the e-mail. A
            // null list instead gives centroId 0.
            val centro = reservaResponse.reserva?.centers?.first()
            val centroId = centro?.centerId ?: 0

            val req = RegistrarReservaRequest(
                id = reservaId.toString(),
                rut_afiliado = SessionState.instance.extra,
                id_centro_turistico = centroId,
                fecha_ingreso_reserva = convertirFechaServicio(reserva?.bookingDate),
                fecha_inicio_estadia = convertirFechaLarga(reserva?.checkIn),
                fecha_fin_estadia = convertirFechaLarga(reserva?.checkOut),
                num_huespedes = reserva?.adultCount ?: 0,
                precio_serva = reserva?.totalQuantity ?: 0
            )

            // Registration runs before the e-mail, so a failed registration means no e-mail is
            // sent.
            repo.registrarReserva(req)

            // Takes the stored center whose id is centroId, or null, which yields "-" fields in
            // the e-mail.
            val centroTuristico = localDataSource?.fetchCentros()?.firstOrNull { it.id == centroId }
            val eReq = buildEnviomailRequest(reserva, system, from, emailTo, cc, centroTuristico)
            repo.sendEnviomail(eReq)
        } catch (e: Exception) {
            // Los errores de estos pasos se ignoran
        }
    }
}
