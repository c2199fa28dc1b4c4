/*
 * Wraps the ApiService calls for tourist-centre search, search filters, centre detail and booking
 * simulation in LiveData streams, and keeps a chosen reservation locally through
 * ReservaRepository. Each remote call emits Loading, then Success with the response or Failure
 * with the caught exception. Search, filter and simulation responses are also kept in lateinit
 * fields, so those fields hold data only after the matching call has succeeded.
 */
package app.turismo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.dao2.ReservaEntity as Reserva
import app.dao2.ReservaRepository
import app.remote.api.ApiService
import app.session2.SessionState
import app.util.Result2
import cl.rentabex.mobile.droid.ui.turismo.model.DetalleCentrosTuristicoResponse
import cl.rentabex.mobile.droid.ui.turismo.model.RequestBusqueda
import cl.rentabex.mobile.droid.ui.turismo.model.RequestCrearSimulacion
import cl.rentabex.mobile.droid.ui.turismo.model.ResponseBusqueda
import cl.rentabex.mobile.droid.ui.turismo.model.ResponseCrearSimulacion
import cl.rentabex.mobile.droid.ui.turismo.model.ResponseFiltrosBusqueda
import com.google.gson.Gson
import hotel.booking.Reservation

class BuscarReservaViewModel (
    private val repo: ApiService,
    private val api: ReservaRepository?
) : ViewModel() {

    /**
     * Set only by a successful obtenerDisponibilidad; reading it earlier, as getResultadoBusqueda
     * does, throws UninitializedPropertyAccessException.
     */
    lateinit var responseBusqueda: ResponseBusqueda

    lateinit var responseFiltrosBusqueda: ResponseFiltrosBusqueda

    lateinit var responseCrearSimulacion: ResponseCrearSimulacion

    fun crearSimulacion(requestCrearSimulacion: RequestCrearSimulacion):
            LiveData<Result2<ResponseCrearSimulacion>> = liveData {
        emit(Result2.Loading())
        try {

            // Assigned before emitting, so the field keeps the latest successful simulation, and a
            // failed call leaves the previous value in place.
            responseCrearSimulacion = repo.crearSimulacion(requestCrearSimulacion)
            emit(Result2.Success(responseCrearSimulacion))
        } catch (exception: Exception) {
            emit(Result2.Failure(exception))
        }
    }

    fun getReserva(): LiveData<Reserva?> = liveData {
        // Emits null when no repository was given or nothing is stored.
        emit(api?.getReservas()?.firstOrNull())
    }


    fun obtenerCentroTuristico( id:String): LiveData<Result2<DetalleCentrosTuristicoResponse>> = liveData {
        emit(Result2.Loading())
        try {

            val response = repo.getDetalleCentrosTuristico(id)
            emit(Result2.Success(response))
        } catch (exception: Exception) {
            emit(Result2.Failure(exception))
        }
    }

    fun obtenerDisponibilidad(requestBusqueda: RequestBusqueda):
            LiveData<Result2<ResponseBusqueda>> = liveData {
        emit(Result2.Loading())
        try {

            responseBusqueda = repo.searchBusqueda(requestBusqueda)
            emit(Result2.Success(responseBusqueda))
        } catch (exception: Exception) {
            emit(Result2.Failure(exception))
        }
    }

    fun obtenerFiltrosBusqueda(canal: String, usuario: String):
            LiveData<Result2<ResponseFiltrosBusqueda>> = liveData {
        emit(Result2.Loading())
        try {

            responseFiltrosBusqueda = repo.getFiltrosBusqueda(canal, usuario)
            emit(Result2.Success(responseFiltrosBusqueda))
        } catch (exception: Exception) {
            emit(Result2.Failure(exception))
        }
    }

    /**
     * Clears the stored reservations before saving the new one.
     */
    fun saveReserva(reserva: Reservation): LiveData<Boolean> = liveData {

        api?.clear()
        // Converts the booking Reservation into a ReservaEntity by serialising to JSON and parsing
        // it back, so only fields whose JSON names match are carried over.
        val reserva1 = Gson().fromJson(Gson().toJson(reserva), Reserva::class.java)
        // Tags the entity with the session's app code before it is stored.
        reserva1.rut = SessionState.appCode
        api?.saveReserva(reserva1)
        // Emits true whenever the steps above return, including when api is null and nothing was
        // stored.
        emit(true)

    }

    // The same calls under the names the search screen uses.
    fun getResultadoBusqueda(): ResponseBusqueda = responseBusqueda

    /**
     * Each alias returns a fresh LiveData from the delegated call, so every call starts a new
     * request.
     */
    fun obtenerFiltros(canal: String, usuario: String) = obtenerFiltrosBusqueda(canal, usuario)

    fun obtenerDetalleCentro(id: String) = obtenerCentroTuristico(id)

    fun buscarDisponibilidad(requestBusqueda: RequestBusqueda) = obtenerDisponibilidad(requestBusqueda)

    fun guardarReserva(reserva: Reservation) = saveReserva(reserva)
}
