/*
 * Wraps three ApiService calls as LiveData streams that each emit Loading, then Success with the
 * call's result or Failure with any thrown Exception. Each getter call builds a new LiveData whose
 * block runs once it gains an active observer.
 */
package app.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.util.Result2 as Resource
import kotlinx.coroutines.Dispatchers

class HomeViewModel(private val repo: ApiService) : ViewModel() {

    fun getCampaigns(id: Int) = liveData {
        emit(Resource.Loading())
        try {
            emit(Resource.Success(repo.getCampaign(id)))
        } catch (e: Exception) {
            emit(Resource.Failure(e))
        }
    }

    fun getCargasBeneficios(rut: String, idCampana: String) =
        liveData {
            emit(Resource.Loading())
            try {
                emit(Resource.Success(repo.getRespuestaCargas(rut, idCampana)))
            } catch (e: Exception) {
                emit(Resource.Failure(e))
            }
        }

    /**
     * Runs the block on Dispatchers.IO, while the other two getters use liveData's default
     * context.
     */
    fun getWelcomeMessage() = liveData(Dispatchers.IO) {
        emit(Resource.Loading())
        try {
            val response = repo.getWelcomeMessage()
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Failure(e))
        }
    }

}
