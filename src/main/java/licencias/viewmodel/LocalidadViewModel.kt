/*
 * Each call returns a new LiveData that runs one ApiService request on the IO dispatcher. It emits
 * Loading, then Success with the result or Failure with the caught exception. getCity takes a
 * region and getCommune takes a city, so a chosen region feeds the city lookup and a chosen city
 * feeds the commune lookup.
 */
package licencias.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.util.Result2
import kotlinx.coroutines.Dispatchers

class LocalidadViewModel(private val repo: ApiService) : ViewModel(){

    fun getCity(region: String) = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            emit(Result2.Success(repo.getCiudades(region)))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    fun getCommune(ciudad: String) = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            emit(Result2.Success(repo.getComunas(ciudad)))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    fun getRegion() = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            emit(Result2.Success(repo.getRegiones()))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }
}
