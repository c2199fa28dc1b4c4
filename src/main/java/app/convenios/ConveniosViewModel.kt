/*
 * Exposes the ApiService convenios-by-location lookup as LiveData: each call starts a block on
 * Dispatchers.IO that emits Loading first, then Success with the response or Failure with the
 * thrown exception.
 */
package app.convenios

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.util.Result2 as Resource
import cl.rentabex.mobile.droid.data.mfp.convenios.ConveniosUbicacionResponse
import kotlinx.coroutines.Dispatchers

class ConveniosViewModel(private val repo: ApiService) : ViewModel() {

    fun getConveniosUbicacion(lat: String, lon: String, radio:String): LiveData<Resource<ConveniosUbicacionResponse>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading())
        try {
            val response = repo.getConveniosUbicacion(lat,lon,radio)
            emit(Resource.Success(response))
        } catch (exception: Exception) {
            // Any Exception from the call becomes a Failure value, so observers receive it instead
            // of a crash.
            emit(Resource.Failure(exception))
        }
    }
}
