/*
 * Wraps four ApiService calls for the bank-transfer payment flow as LiveData streams that run on
 * the IO dispatcher. Each stream emits Loading, then either Success with the response or Failure
 * with any caught exception. The three loaders also cache their result in lateinit fields, so a
 * field is set only once its stream has reached Success. Every method call builds a new LiveData,
 * and the request starts when that LiveData gains an active observer, so calling a method twice
 * repeats the request.
 */
package app.license.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import cl.rentabex.mobile.droid.data.apigee.model.licencias.LicenciaCuentaBancariaResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SolicitudPagoResponse

import app.remote.api.ApiService
import app.payment.model.PaymentRequest
import app.util.Result2 as Resource

import kotlinx.coroutines.Dispatchers

import cl.rentabex.mobile.droid.data.apigee.model.licencias.BancoHomologado
import cl.rentabex.mobile.droid.data.apigee.model.licencias.TipoCuentaBancaria

class PagoTransferenciaViewModel(
    private val repo: ApiService
) : ViewModel() {

    /**
     * Each of these is filled only by its matching load call, and reading one before that call's
     * Success emission throws UninitializedPropertyAccessException.
     */
    lateinit var licenciaCuentaBancariaResponse: LicenciaCuentaBancariaResponse
    lateinit var tiposDeCuentasBancarias: List<TipoCuentaBancaria>
    lateinit var bancosHomologados: List<BancoHomologado>

    fun getAccountTypeList(): LiveData<Resource<List<TipoCuentaBancaria>>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading())
        try {
            val response = repo.getTiposCuentaBancaria()
            // The cached list is a fresh mutable copy made by toMutableList, and Success carries
            // that same copy.
            tiposDeCuentasBancarias = response.tiposDeCuentasBancarias.toMutableList()
            emit(Resource.Success(tiposDeCuentasBancarias))
        } catch (e: Exception) {
            emit(Resource.Failure(e))
        }
    }

    fun getBankList(): LiveData<Resource<List<BancoHomologado>>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading())
        try {
            val response = repo.getBancosHomologados()
            bancosHomologados = response.bancosHomologados.toMutableList()
            emit(Resource.Success(bancosHomologados))
        } catch (e: Exception) {
            emit(Resource.Failure(e))
        }
    }


    fun getBankAccount(id: String): LiveData<Resource<LicenciaCuentaBancariaResponse>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading())
        try {
            val response = repo.getLicenciaCuentaBancaria(id)
            // The field is set before the emit, so an observer reacting to Success can already
            // read it.
            licenciaCuentaBancariaResponse = response
            emit(Resource.Success(licenciaCuentaBancariaResponse))
        } catch (e: Exception) {
            emit(Resource.Failure(e))
        }
    }

    // The flag selects which of the two repository calls submits the request
    fun sendData(request: PaymentRequest, isGet: Boolean): LiveData<Resource<SolicitudPagoResponse>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading())
        try {
            // Whichever call runs, the response is emitted unchanged and is not cached.
            val response = if (isGet) repo.getSolicitudPago(request) else repo.postSolicitudPago(request)
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Failure(e))
        }
    }

    // The same calls under the names the transfer screen uses.
    fun loadAccountTypes() = getAccountTypeList()
    fun loadBankList() = getBankList()
    fun loadBankAccount(id: String) = getBankAccount(id)
}
