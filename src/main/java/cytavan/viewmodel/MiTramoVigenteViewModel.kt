/*
 * Exposes two ApiService lookups as LiveData. Each builder runs on Dispatchers.IO and emits
 * Loading first. It then emits Success with the response, or Failure wrapping any caught
 * Exception.
 */
package cytavan.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import app.remote.api.ApiService

import app.util.Result2 as Result

import cl.rentabex.mobile.droid.data.apigee.model.ConsultEmpresa
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.ConsultaCargasResponse

import kotlinx.coroutines.Dispatchers

class MiTramoVigenteViewModel(
    private val repository: ApiService
) : ViewModel() {

    /**
     * Each call builds a new LiveData and starts its own request once observed, so nothing is
     * shared or cached between calls.
     */
    fun getBurdens(rutEmpresa: String) = liveData(Dispatchers.IO) {
        emit(Result.Loading<ConsultaCargasResponse>())
        try {
            val response = repository.getConsultaCargas(
                2,
                rutEmpresa
            )
            emit(Result.Success(response))
        } catch (exception: Exception) {
            emit(Result.Failure(exception))
        }
    }

    /** The current bracket screen asks for the employer and the dependents under these names. */
    fun getEmpresa() = getBusiness()

    /**
     * This is an alias of getBurdens, so it has the same request and the same emission order.
     */
    fun getCargas(rutEmpresa: String) = getBurdens(rutEmpresa)

    fun getBusiness() = liveData(Dispatchers.IO) {
        emit(Result.Loading<ConsultEmpresa>())
        try {
            val response = repository.getConsultEmpresa()
            emit(Result.Success(response))
        } catch (exception: Exception) {
            emit(Result.Failure(exception))
        }
    }
}
