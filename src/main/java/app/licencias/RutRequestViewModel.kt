/*
 * Loads the reasons for one RUT request, looked up by its id, from ApiService. The result is a
 * LiveData that emits Loading, then either Success with the RequestRutReason or Failure with the
 * thrown exception.
 */
package app.licencias

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.util.Result2
import cl.rentabex.mobile.droid.data.apigee.model.licencias.Others
import cl.rentabex.mobile.droid.data.apigee.model.licencias.RequestRutReason
import kotlinx.coroutines.Dispatchers

class RutRequestViewModel(private val repository: ApiService) : ViewModel() {

    private var othersTestLiveData = MutableLiveData<List<Others>>()


    fun getListFileRequests(idRequest: String): LiveData<Result2<RequestRutReason>> {
        // Each call builds a new LiveData, so every call makes a fresh request once it is
        // observed. The block runs on Dispatchers.IO, off the main thread.
        return liveData(Dispatchers.IO) {
            emit(Result2.Loading())
            try {
                emit(Result2.Success(repository.getRequestRutReason(idRequest)))
            } catch (exception: Exception) {
                emit(Result2.Failure(exception))
            }
        }
    }
}
