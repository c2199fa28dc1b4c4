/*
 * Loads medical licences and their detail through ApiService and exposes each as a LiveData of
 * Result2 that emits Loading first, then Success or Failure. The detail path fetches one licence
 * by number, then calls getConvenioSil, which writes the agreement flag and a screen type onto
 * that same object before it is emitted. A nested factory builds the view model with the service
 * passed in.
 */
package licencias.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.session2.SessionState
import app.util.Result2
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi
import cl.rentabex.mobile.droid.util.GenericPlatform
import kotlinx.coroutines.Dispatchers

class LicenciaViewModel (private val repo: ApiService): ViewModel() {

    /**
     * Returns true only when the request and both writes succeed. Any exception gives false,
     * including a null licence, which is requested with number 0 and then throws at licencia!!.
     */
    suspend fun getConvenioSil(licencia: LicenciaDetalleApi?):Boolean {
        var ok:Boolean = false
        try {
            val response = repo.getConvenioLicencia(licencia?.numero ?: 0)
            response.ok
            licencia!!.tiene_convenio_sil = response.result.convenio
            // Either the description or the code alone marks the licence as paid. Every other
            // state goes to the payment-request screen.
            if((licencia.estadoDeLicenciaMedica.descripcion == "pagada") || (licencia.estadoDeLicenciaMedica.codigo == "12")){
                licencia.tipoPantalla = "pagada"
            }
            else{
                licencia.tipoPantalla = "solicitudPago"
            }
            ok = true
        } catch (e: Exception){
            ok = false
        }
        return ok
    }

    fun getListaLicencias() = liveData(Dispatchers.IO) {
        // The crash key is set from the session's appCode before Loading is emitted.
        GenericPlatform.setCrashKey("usuario_rut_getLicencias", SessionState.instance.appCode)
        emit(Result2.Loading())
        try {
            emit(Result2.Success(repo.getLicencias()))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun irDetalleLicencia(numeroLM: String) = liveData(Dispatchers.IO) {
        var ok:Boolean = false
        emit(Result2.Loading())
        try {
            var licencia = repo.getLicenciaDetalle(numeroLM).licenciaMedica
            // A false result becomes a Failure with an empty Exception, so observers cannot tell
            // it apart from a failed fetch by its message.
            ok = getConvenioSil(licencia)
            if(ok) {
                emit(Result2.Success(licencia))
            }
            else {
                emit(Result2.Failure(Exception()))
            }
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    /** The detail under the name the licence list calls it. */
    fun getDetalleLicencia(numeroLM: String) = irDetalleLicencia(numeroLM)

    /**
     * Factory for creating [LicenciaViewModel] with constructor-injected
     * [ApiService].
     */
    @Suppress("UNCHECKED_CAST")
    class LicenciaViewModelFactory(private val repo: ApiService) : ViewModelProvider.Factory {
        // Only LicenciaViewModel or its supertypes are accepted. Any other class throws.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LicenciaViewModel::class.java)) {
                return LicenciaViewModel(repo) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
