/*
 * Exposes the remote credit calls to the UI as LiveData streams, each built with the liveData
 * coroutine builder on Dispatchers.IO. Every request method emits Loading first, then either
 * Success with the repository's response or Failure with the caught exception. Requests that need
 * the customer read SessionState.instance.extra when the block runs, so the session must be
 * populated before the LiveData is observed. Each call returns a new LiveData and so makes its own
 * request. formatPeriod is a pure helper that makes no network call.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.session2.SessionState
import app.util.Result2 as Resource
import app.util.formatCurrency
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.BalanceRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.BalanceResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.CEConsultRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.CEConsultResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.CEUpdateResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.CEUpdateResquest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.MovementResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.MovementsResponse
import kotlinx.coroutines.Dispatchers

class CreditoSaludViewModel(private val repository: ApiService):ViewModel() {

    fun getBalance(): LiveData<Resource<BalanceResponse>> = liveData<Resource<BalanceResponse>>(Dispatchers.IO) {
        emit(Resource.Loading())
        try {
            val request = BalanceRequest(SessionState.instance.extra)
            val response = repository.getBalance(request)
            emit(Resource.Success(response))
        }catch (e:java.lang.Exception){
            emit(Resource.Failure(e))
        }
    }

    fun getCreditStatus(): LiveData<Resource<CEConsultResponse>> = liveData<Resource<CEConsultResponse>>(Dispatchers.IO) {
        emit(Resource.Loading())
        try {
            // Channel 5 and user "APP" are fixed literals, and setCreditStatus sends the same two
            // values.
            val request = CEConsultRequest(5,SessionState.instance.extra, usuario = "APP")
            val response = repository.consultCreditoEmergencia(request)
            emit(Resource.Success(response))
        }catch (e:Exception){
            emit(Resource.Failure(e))
        }
    }



    fun getHealthCreditMovement(): LiveData<Resource<MovementResponse>> = liveData<Resource<MovementResponse>>(Dispatchers.IO) {
        emit(Resource.Loading())
        try {
            // Unlike getBalance, no session value is passed, because this repository call takes no
            // arguments.
            val response = repository.getMovement()
            emit(Resource.Success(response))
        }catch (e:java.lang.Exception){
            emit(Resource.Failure(e))
        }
    }

    fun getHealthCreditMovements(): LiveData<Resource<MovementsResponse>> = liveData<Resource<MovementsResponse>>(Dispatchers.IO) {
        emit(Resource.Loading())
        try {
            val response = repository.getMovements()
            emit(Resource.Success(response))
        }catch (e:java.lang.Exception){
            emit(Resource.Failure(e))
        }
    }

    // Pex products; falls back to the string variant if the first request fails
    fun getPexProducts(): LiveData<Resource<Any>> = liveData<Resource<Any>>(Dispatchers.IO) {
        emit(Resource.Loading())
        try {
            val response5 = repository.getPexProductos()
            emit(Resource.Success(response5))
            // Leaves the block after a successful first request, so the string variant is fetched
            // only when getPexProductos throws.
            return@liveData
        }catch (e:java.lang.Exception) {
        }

        // The first exception is discarded, and only an exception from this second call reaches
        // observers as Failure.
        try {
            val response6 = repository.getPexProductosString()
            emit(Resource.Success(response6))
        }catch (e:Exception){
            emit(Resource.Failure(e))
        }
    }

    /**
     * Multiplies the amount by the period that tipo selects. For example, tipo 1 with
     * montoDisponible 1000 gives formatCurrency(6000). Any tipo outside 0..2, including negative
     * bytes, formats 0.
     */
    fun formatPeriod(tipo:Byte,montoDisponible:Int):String{
        var saldoRecord = ""
        when (tipo.toInt()){//Descripcion del Producto
            0 -> saldoRecord = formatCurrency( montoDisponible * 3)//"3 meses"
            1 -> saldoRecord = formatCurrency(montoDisponible * 6)//6 meses
            2 -> saldoRecord = formatCurrency(montoDisponible * 1)//1 mes
            else -> saldoRecord = formatCurrency(0)
        }
        return saldoRecord
    }

    fun setCreditStatus(status:String ): LiveData<Resource<CEUpdateResponse>> = liveData<Resource<CEUpdateResponse>>(Dispatchers.IO) {
        emit(Resource.Loading())
        try {
            // status is sent unchanged as perCreeme, and codigo and mensaje are fixed literals.
            val resquest = CEUpdateResquest(
                canal =  5,
                codigo = "1",
                mensaje =  "a",
                perCreeme =  status,
                rut = SessionState.instance.extra,
                usuario = "APP"
            )
            val response = repository.updateCreditoEmergencia(resquest)
            emit(Resource.Success(response))
        }catch (e:Exception){
            emit(Resource.Failure(e))
        }
    }
}
