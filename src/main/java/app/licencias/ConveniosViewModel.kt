/*
 * Exposes two remote lookups as LiveData streams: the convenios of one category, and the category
 * list. Each stream runs its ApiService call on the IO dispatcher and reports Loading, then either
 * Success or Failure.
 */
package app.licencias

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.util.Result2
import cl.rentabex.mobile.droid.data.mfp.convenios.CategoriasResponse
import cl.rentabex.mobile.droid.data.mfp.convenios.ConveniosCategoriaResponse
import kotlinx.coroutines.Dispatchers

class ConveniosViewModel(
    private val repository: ApiService,
) : ViewModel() {

    fun getConveniosByCategory(categoria: String): LiveData<Result2<ConveniosCategoriaResponse>> {
        return liveData(Dispatchers.IO) {
            // Loading is emitted before the call so observers can show progress. An exception
            // thrown by the call becomes Failure rather than ending the coroutine with an error.
            emit(Result2.Loading())
            try {
                emit(Result2.Success(repository.getConveniosCategoria(categoria)))
            } catch (exception: Exception) {
                emit(Result2.Failure(exception))
            }
        }
    }

    fun getCategoriesList(): LiveData<Result2<CategoriasResponse>> {
        return liveData(Dispatchers.IO) {
            emit(Result2.Loading())
            try {
                emit(Result2.Success(repository.getCategorias()))
            } catch (exception: Exception) {
                emit(Result2.Failure(exception))
            }
        }
    }


}
