/*
 * Loads the bank catalogues and the user's bank account, and sends account updates, all through
 * ApiService, exposing each result as LiveData. Every method runs its call in a liveData block on
 * the IO dispatcher. It emits Loading first, then Success with the response or Failure with the
 * caught exception. The update builds a request object from SessionState values and the entered
 * bank fields before calling the repo.
 */
package app.privacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.payment.model.ApiCredentials
import app.payment.model.BankAccount
import app.remote.api.ApiService
import app.session2.SessionState
import app.util.Result2
import cl.rentabex.mobile.droid.data.apigee.model.licencias.BancosHomologadosResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.TiposCuentaBancariaResponse
import cl.rentabex.mobile.droid.data.apigee.model.misdatos.BankAccountResponse
import cl.rentabex.mobile.droid.data.apigee.model.misdatos.BankDataResponse
import cl.rentabex.mobile.droid.data.mfp.micuenta.service.PutActualizarCuentaBancaria
import kotlinx.coroutines.Dispatchers

class BankAccountViewModel(private val repo: ApiService): ViewModel() {

    /** The bank screens ask for the catalogues and the account under these names. */
    fun getBanks() = getBank()

    fun getAccountTypes() = getAccountType()

    fun getBankData() = getBankAccount()

    /**
     * Each call returns a new LiveData whose block starts once it is observed, so calling again
     * repeats the request.
     */
    fun getAccountType(): LiveData<Result2<TiposCuentaBancariaResponse>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            emit(Result2.Success(data = repo.getTiposCuentaBancaria()))
        } catch (e: Exception) {
            // Any exception from the repo ends the stream with Failure instead of reaching the
            // observer as a crash.
            emit(Result2.Failure(e))
        }
    }

    fun getBank(): LiveData<Result2<BancosHomologadosResponse>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            emit(Result2.Success(data = repo.getBancosHomologados()))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    fun getBankAccount(): LiveData<Result2<BankDataResponse>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            emit(Result2.Success(data = repo.getBankData()))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    fun putBankAccount(
        bankId: String,
        accountTypeId: String,
        accountNumber: String,
    ): LiveData<Result2<BankAccountResponse>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            // SessionState is read when the block runs, not when putBankAccount is called, so the
            // session values must be set by the time the result is observed.
            val service = PutActualizarCuentaBancaria(
                ApiCredentials(
                    SessionState.instance.extra,
                    SessionState.instance.appVersion
                ),
                BankAccount(bankId, accountTypeId, accountNumber)
            )

            emit(Result2.Success(data = repo.updateCuentaBancaria(service)))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }
}
