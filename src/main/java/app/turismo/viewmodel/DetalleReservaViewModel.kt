/*
 * Loads one reservation's detail from ApiService by id and reports the request as a sequence of
 * LiveData states.
 */
package app.turismo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.booking.Booking
import app.remote.api.ApiService
import app.util.Result2
import cl.rentabex.mobile.droid.ui.turismo.model.detalle_reserva.DetalleReservaResponse
import kotlinx.coroutines.Dispatchers

class DetalleReservaViewModel(private val repo: ApiService) : ViewModel() {

    /**
     * Each call returns a new LiveData, and its block runs on Dispatchers.IO once the LiveData is
     * observed. It emits Loading, then either Success with response.reserva, which may be null, or
     * Failure with the thrown Exception.
     */
    fun loadDetalleReserva(id: Int): LiveData<Result2<Booking?>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            val response: DetalleReservaResponse = repo.getDetalleReserva(id)
            emit(Result2.Success(response.reserva))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

}
