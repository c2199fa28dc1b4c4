/*
 * Loads the homologated-bank catalogue and then the bank-account-type catalogue, in sequence on
 * the IO dispatcher, into lateinit lists, and reports through Result2 LiveData with a null Success
 * payload. bankCatalogs is lazy, so its first read starts the load. The lazy mutable copies must
 * be read only after Success, or the lateinit lists throw.
 */
package app.license.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.util.Result2
import cl.rentabex.mobile.droid.data.apigee.model.licencias.BancosHomologadosResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.TiposCuentaBancariaResponse
import kotlinx.coroutines.Dispatchers
import cl.rentabex.mobile.droid.data.apigee.model.licencias.BancoHomologado
import cl.rentabex.mobile.droid.data.apigee.model.licencias.TipoCuentaBancaria

class LicenseStepFourViewModel(private val repository: ApiService) : ViewModel() {

    lateinit var tiposDeCuentasBancarias: List<TipoCuentaBancaria>

    lateinit var bancosHomologados: List<BancoHomologado>

    fun init(): LiveData<Result2<*>> = liveData(Dispatchers.IO) {

        emit(Result2.Loading<Any?>())

        try {
            val bancosHomologados: BancosHomologadosResponse = repository.getBancosHomologados()

            // Set before the second request, so a failure in the account-type call leaves banks
            // filled but tiposDeCuentasBancarias still uninitialized.
            this@LicenseStepFourViewModel.bancosHomologados = bancosHomologados.bancosHomologados.toList()

            val tiposDeCuentasBancarias: TiposCuentaBancariaResponse = repository.getTiposCuentaBancaria()

            this@LicenseStepFourViewModel.tiposDeCuentasBancarias = tiposDeCuentasBancarias.tiposDeCuentasBancarias.toList()

            emit(Result2.Success(null))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    // The catalogues under the names the bank data step reads them: the lists it edits (a
    // placeholder is put first) and the catalogue load it observes.
    val bancosHomologados2: MutableList<BancoHomologado> by lazy { bancosHomologados.toMutableList() }
    val tiposDeCuentasBancarias2: MutableList<TipoCuentaBancaria> by lazy { tiposDeCuentasBancarias.toMutableList() }
    /**
     * The lazy delegate keeps one LiveData per ViewModel, so observers that attach again share the
     * same load instead of starting another.
     */
    val bankCatalogs: LiveData<Result2<*>> by lazy { init() }
}
