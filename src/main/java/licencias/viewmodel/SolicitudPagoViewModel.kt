/*
 * Loads the reference lists that a payment request form needs and sends that request. Each call
 * returns LiveData that emits Loading and then one Success or Failure, from a coroutine on the IO
 * dispatcher. init fills the lateinit fields, and callers read them only after its Success, since
 * that Success carries null. Setting licenciaRequired and nroFormulario beforehand makes init also
 * fetch bank account data. The nested Factory builds this view model around an ApiService.
 */
package licencias.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.payment.model.PaymentRequest
import app.remote.api.ApiService
import app.util.Result2
import cl.rentabex.mobile.droid.data.apigee.model.licencias.CodigosDeAreaDeTelefoniaFija
import cl.rentabex.mobile.droid.data.apigee.model.licencias.LicenciaCuentaBancariaResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SolicitudPagoResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.BancoHomologado
import cl.rentabex.mobile.droid.data.apigee.model.licencias.TipoCuentaBancaria
import kotlinx.coroutines.Dispatchers

class SolicitudPagoViewModel(private val repo: ApiService) : ViewModel() {

    /**
     * When true, init also fetches account data using nroFormulario, so nroFormulario must already
     * be assigned.
     */
    var licenciaRequired: Boolean = false

    lateinit var nroFormulario: String

    lateinit var codigosDeAreaDeTelefoniaFija: List<CodigosDeAreaDeTelefoniaFija>

    lateinit var bancosHomologados: MutableList<BancoHomologado>

    lateinit var tiposDeCuentasBancarias: MutableList<TipoCuentaBancaria>

    lateinit var licenciaCuentaBancariaResponse: LicenciaCuentaBancariaResponse


    /**
     * The fetches run one after another, and an exception from any of them ends the block with a
     * Failure that carries it.
     */
    fun init(): LiveData<Result2<*>> = liveData(Dispatchers.IO) {

        emit(Result2.Loading<Any?>())

        try {
            codigosDeAreaDeTelefoniaFija = repo.getCodigoArea().codigosDeAreaDeTelefoniaFija
            bancosHomologados = repo.getBancosHomologados().bancosHomologados.toMutableList()
            // Drop the bank with code 732 from the list
            bancosHomologados.firstOrNull { it.codigo == 732 }
                    ?.let {
                        (bancosHomologados as MutableCollection<BancoHomologado>).remove(it)
                    }

            tiposDeCuentasBancarias = repo.getTiposCuentaBancaria().tiposDeCuentasBancarias.toMutableList()

            if (licenciaRequired) {
                licenciaCuentaBancariaResponse = repo.getLicenciaCuentaBancaria(nroFormulario)
            }

            // Empty lists also count as failure: if the fetched banks held only code 732, the
            // removal leaves none, and a Failure with a bare Exception is emitted.
            if (codigosDeAreaDeTelefoniaFija.isNotEmpty() &&
                    bancosHomologados.isNotEmpty() &&
                    tiposDeCuentasBancarias.isNotEmpty() &&
                    (!licenciaRequired || licenciaCuentaBancariaResponse != null)) {

                emit(Result2.Success(null))
            } else {
                emit(Result2.Failure(Exception()))
            }
        } catch(e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    fun sendData(request: PaymentRequest, getSolicitud: Boolean): LiveData<Result2<SolicitudPagoResponse>> = liveData(Dispatchers.IO) {

        emit(Result2.Loading())

        try {
            // The same request is either read back with getSolicitudPago or submitted with
            // postSolicitudPago.
            val response = if (getSolicitud) {
                repo.getSolicitudPago(request)
            } else {
                repo.postSolicitudPago(request)
            }

            emit(Result2.Success(response))
        } catch(e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    /**
     * Throws IllegalArgumentException unless a SolicitudPagoViewModel is assignable to the
     * requested class.
     */
    class Factory(private val repo: ApiService) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if(modelClass.isAssignableFrom(SolicitudPagoViewModel::class.java)) {
                return SolicitudPagoViewModel(repo) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
