/*
 * Exposes one mail request as a LiveData a screen observes. The factory supplies the ApiService,
 * since the view model has no no-argument constructor for the default provider to call.
 */
package mail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.util.Result2
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailRequest
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailResponse
import kotlinx.coroutines.Dispatchers

/**
 * Sends an e-mail through the messaging service (the confirmation of a bracket request). Each call
 * gives a new LiveData: Loading, then Success or Failure.
 */
class EnviomailViewModel(private val repo: ApiService) : ViewModel() {

    /**
     * The block runs on the IO dispatcher once the LiveData has an active observer, so nothing is
     * sent until a screen observes it. Any exception from sendEnviomail arrives as Failure.
     */
    fun sendMail(request: EnviomailRequest): LiveData<Result2<EnviomailResponse>> =
        liveData(Dispatchers.IO) {
            emit(Result2.Loading())
            try {
                emit(Result2.Success(repo.sendEnviomail(request)))
            } catch (e: Exception) {
                emit(Result2.Failure(e))
            }
        }

    fun sendEmail(request: EnviomailRequest): LiveData<Result2<EnviomailResponse>> = sendMail(request)
}

class EnviomailViewModelFactory(private val repo: ApiService) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check is true for EnviomailViewModel or one of its supertypes, which keeps the
        // unchecked cast sound. Any other class throws.
        if (modelClass.isAssignableFrom(EnviomailViewModel::class.java)) return EnviomailViewModel(repo) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
