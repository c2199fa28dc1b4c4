/*
 * Loads the DetalleCargaResponse from ApiService as LiveData on Dispatchers.IO. It emits Loading,
 * then Success with the response or Failure with the caught exception.
 */
package cytavan.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import app.remote.api.ApiService

import app.util.Result2 as Result

import cl.rentabex.mobile.droid.data.apigee.model.cytavan.miscargas.DetalleCargaResponse

import kotlinx.coroutines.Dispatchers

class MisCargasViewModel(
    private val api: ApiService
): ViewModel() {

    /**
     * Every call starts a fresh request, and no result is kept between calls.
     */
    fun getTotalBurdens() = liveData(Dispatchers.IO) {
        emit(Result.Loading<DetalleCargaResponse>())
        try {
            val response = api.getDetalleCarga()
            emit(Result.Success(response))
        } catch (exception: Exception) {
            emit(Result.Failure(exception))
        }
    }
}
