/*
 * Fetches a validation record for a consultation date on the IO dispatcher and reports progress as
 * LiveData: Loading, then Success or Failure, caching the flag in valid.
 */
package app.credit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.util.Result2
import cl.rentabex.mobile.droid.ui.creditos.emergencycred.model.TappValidation
import kotlinx.coroutines.Dispatchers

class AccountViewModel(private val repository: ApiService) : ViewModel() {

    var valid = false
    fun getTappValidation(fechaConsulta: String): LiveData<Result2<TappValidation>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())

        try {
            val validation = repository.getTappValidation(fechaConsulta)

            // On an exception this assignment is skipped, so valid keeps its previous value.
            valid= validation.result.validacion

            emit(Result2.Success(validation))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

}
