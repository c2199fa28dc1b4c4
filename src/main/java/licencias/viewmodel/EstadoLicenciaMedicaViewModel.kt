/*
 * Wraps two ApiService requests, bank account data by a string id and agreement data by an int id,
 * in LiveData that reports loading, success or failure.
 */
package licencias.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import app.remote.api.ApiService
import app.util.Result2

import cl.rentabex.mobile.droid.data.apigee.model.licencias.ConvenioLicenciaResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.LicenciaCuentaBancariaResponse

import kotlinx.coroutines.Dispatchers

class EstadoLicenciaMedicaViewModel(private val repository: ApiService) :
    ViewModel() {
    /**
     * Each call returns a new LiveData whose block runs on the IO dispatcher once observed, so
     * observers get Loading, then Success with the response or Failure carrying the caught
     * exception.
     */
    fun getBankData(id: String): LiveData<Result2<LicenciaCuentaBancariaResponse>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            val res = repository.getLicenciaCuentaBancaria(id)
            emit(Result2.Success(res))
        } catch (exception: Exception) {
            emit(Result2.Failure(exception))
        }
    }

    /**
     * Same sequence as getBankData, with an integer id.
     */
    fun getConvenioSil(id: Int): LiveData<Result2<ConvenioLicenciaResponse>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            val res = repository.getConvenioLicencia(id)
            emit(Result2.Success(res))
        } catch (exception: Exception) {
            emit(Result2.Failure(exception))
        }
    }
}
