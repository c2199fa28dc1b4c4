/*
 * Exposes four remote calls on the injected ApiService as LiveData, each built with the liveData
 * builder on Dispatchers.IO, so the request runs off the main thread once the LiveData gains an
 * active observer. Every stream emits Result2.Loading first and then exactly one Success or
 * Failure, so observers see a loading state before the outcome. Exceptions from the service are
 * caught and emitted as Failure instead of propagating. Apart from the shared repository, no state
 * is kept between calls.
 */
package brinedex

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.util.Result2
import cl.rentabex.mobile.droid.data.apigee.model.creditos.BaseAprobados
import cl.rentabex.mobile.droid.data.apigee.model.creditos.SimuladorCreditoRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.SimularCreditos
import cl.rentabex.mobile.droid.data.apigee.model.creditos.ValorUFResponse
import kotlinx.coroutines.Dispatchers

/**
 * Each public method builds a new LiveData, so calling a method twice issues its request twice.
 */
class BrineDexViewModel(private val repository: ApiService): ViewModel(){
/**
 * fetchServiceAprobado()
 *
 * Retorna el resultado de la llamada al servicio de base de aprobados.
 *
 * @return LiveData<Result2<BaseAprobados>>
 */
    fun fetchServiceAprobado(): LiveData<Result2<BaseAprobados>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())

        try {
            val baseAprobados = repository.getBaseAprobados()

            emit(Result2.Success(baseAprobados))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    /**
     * The eight arguments are passed positionally to SimuladorCreditoRequest, so their order here
     * must match that constructor's parameter order.
     */
    fun fetchServiceSimulador(canal: String,
                              codigoSucursal: String,
                              monto: Int,
                              codigoProducto: String,
                              plazo: Int,
                              cuotas: Int,
                              codigoTipoAfiliado: String,
                              incluyeSeguroCesantia: String): LiveData<Result2<SimularCreditos>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())

        try {
val body = SimuladorCreditoRequest(
    canal,
    codigoSucursal,
    monto,
    codigoProducto,
    plazo,
    cuotas,
    codigoTipoAfiliado,
    incluyeSeguroCesantia
)
            // Any exception raised while building the body or calling simularCredito falls through
            // to the catch and becomes a Failure.
            val servicioSimularCredito = repository.simularCredito(body)

            emit(Result2.Success(servicioSimularCredito))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }


    /**
     * getTipoAfiliado()
     *
     * Función que recibe el resultado del servicio de Tipo de Afiliado
     *
     * @return LiveData<Result2<String>>
     */
    fun getTipoAfiliado(): LiveData<Result2<String>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())

        try {
            val response = repository.getTipoAfiliado()

            // Comparing with true makes a null ok count as a failure. A successful response whose
            // result or tipoAfiliado is null yields an empty string, not a Failure.
            if(response.ok==true) {
                emit(Result2.Success(response.result?.tipoAfiliado ?: ""))
            }else{
                emit(Result2.Failure(Exception("Error de servidor")))
            }
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

/**
 * getValorUF()
 *
 * Función que recibe el resultado del servicio de valor UF
 *
 * @return LiveData<Result2<ValorUFResponse>>
 */

    fun getValorUF(): LiveData<Result2<ValorUFResponse>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())

        try {
            val valorUF = repository.getValorUf()

            emit(Result2.Success(valorUF))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }
}
