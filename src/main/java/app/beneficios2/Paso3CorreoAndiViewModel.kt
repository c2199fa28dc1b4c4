/*
 * Runs coupon generation for an agreement id as a LiveData that emits Loading, then Success with
 * the API response or Failure with any caught exception.
 */
package app.beneficios2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.util.Result2 as Resource
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponRequest
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponResponse
import com.google.gson.Gson

class Paso3CorreoAndiViewModel(private val repo: ApiService) : ViewModel() {

    lateinit var generaCuponResponse: GeneraCuponResponse
    lateinit var generaCuponRequest: GeneraCuponRequest
    var generaCuponRequestJson = ""

    fun generarCupon(
        idConvenio: String,
        generaCuponRequest: GeneraCuponRequest
    ) = liveData {
        emit(Resource.Loading())
        try {

            // The request and its JSON are stored before the network call, so they stay set even
            // when the call fails; the lateinit response is assigned only on success, and reading
            // it earlier throws.
            generaCuponRequestJson = Gson().toJson(generaCuponRequest)
            this@Paso3CorreoAndiViewModel.generaCuponRequest = generaCuponRequest

            generaCuponResponse = repo.generateCupon(
                idConvenio,
                generaCuponRequest
            )
            emit(Resource.Success(generaCuponResponse))
        } catch (e: Exception) {
            emit(Resource.Failure(e))
        }
    }
}
