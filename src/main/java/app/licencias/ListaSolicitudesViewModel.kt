/*
 * Fetches the RUT reasons from ApiService and exposes the request as LiveData of Result2. The
 * screen sees Loading first, then either Success or Failure.
 */
package app.licencias

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.util.Result2
import cl.rentabex.mobile.droid.data.apigee.model.licencias.RequestRutReason
import kotlinx.coroutines.Dispatchers

class ListaSolicitudesViewModel(
    private val repo: ApiService
) : ViewModel() {

    fun getListRequestsRutReason(): LiveData<Result2<RequestRutReason>> {
        // Each call builds a new LiveData, so each call fetches again. The block runs on
        // Dispatchers.IO and emits any Exception as Failure instead of throwing it.
        return liveData(Dispatchers.IO) {
            emit(Result2.Loading())

            try {
                val reason = repo.getRutReasons()

                emit(Result2.Success(reason))

            } catch (e: Exception) {
                emit(Result2.Failure(e))
            }
        }
    }

    /** The same list under the name the requests list calls. */
    fun loadRequests(): LiveData<Result2<RequestRutReason>> = getListRequestsRutReason()
}
