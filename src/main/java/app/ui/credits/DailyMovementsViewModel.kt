/*
 * Wraps three ApiService calls in LiveData streams that run on the IO dispatcher. Each stream
 * emits Loading, then either Success with the response or Failure with the thrown exception. Only
 * the daily statement call keeps its result, in cartolaDiaria, for later reads.
 */
package app.ui.credits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.util.Result2 as Result
import cl.rentabex.mobile.droid.data.apigee.model.creditos.MovimientosCuentaRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.MovimientosCuentaResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.ValidarCartolaRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.ValidarCartolaResponse
import cl.rentabex.mobile.droid.ui.creditos.model.CartolaDiariaRequest
import cl.rentabex.mobile.droid.ui.creditos.model.CartolaDiariaResponse
import kotlinx.coroutines.Dispatchers

class DailyMovementsViewModel(private val repo: ApiService) : ViewModel() {

    /**
     * Set only after postCartolaDiaria succeeds; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cartolaDiaria: CartolaDiariaResponse

    /**
     * Each call builds a new LiveData whose block runs once it has an active observer, so every
     * call makes its own request.
     */
    fun getMovements(accountMovementsRequest: MovimientosCuentaRequest) =
        liveData<Result<MovimientosCuentaResponse>>(Dispatchers.IO) {
            emit(Result.Loading())
            try {
                val result = repo.getMovimientosCuenta(accountMovementsRequest)
                emit(Result.Success(result))
            } catch (e: Exception) {
                emit(Result.Failure(e))
            }
        }


    fun postCartolaDiaria(cartolaDiariaRequest: CartolaDiariaRequest) =
        liveData<Result<CartolaDiariaResponse>>(Dispatchers.IO) {
            emit(Result.Loading())
            try {
                val result = repo.getCartolaDiaria(cartolaDiariaRequest)
                // Stored before emitting, so an observer that sees Success can also read
                // cartolaDiaria.
                cartolaDiaria = result
                emit(Result.Success(cartolaDiaria))
            } catch (e: Exception) {
                emit(Result.Failure(e))
            }
        }

    fun validateMovements(validateMovements: ValidarCartolaRequest) =
        liveData<Result<ValidarCartolaResponse>>(Dispatchers.IO) {
            emit(Result.Loading())
            try {
                val result = repo.validarCartola(validateMovements)
                emit(Result.Success(result))
            } catch (e: Exception) {
                emit(Result.Failure(e))
            }
        }
}
