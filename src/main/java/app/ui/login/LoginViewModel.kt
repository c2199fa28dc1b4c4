/*
 * Runs login on the IO dispatcher and reports it as LiveData: Loading first, then a Success
 * holding the token or a Failure. The ApiService calls run in a fixed order (token, cache clear,
 * authorization, preferences, user data, then process data) and fill the shared SessionState
 * singleton as they go.
 */
package app.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.session2.SessionState
import app.util.Result2
import cl.rentabex.mobile.droid.data.apigee.model.Token
import cl.rentabex.mobile.droid.data.mfp.login.PreferenciasContacto
import kotlinx.coroutines.Dispatchers

/**
 * Handles business logic by delegating its calls to the repository
 */
class LoginViewModel(
    private val repo: ApiService
) : ViewModel() {

    /**
     * Example: rut "123456789" gives dv "9" and rutNumber "12345678", so getToken receives
     * "12345678-9"; a null pin uses requestToken instead and skips processData.
     */
    fun login(rut: String, pin: String?): LiveData<Result2<Token>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        // Stage tag attached as a suppressed exception in the catch, showing which stage threw.
        var src = "LOGIN"
        try {
            // last character is the check digit, the rest is the number
            val dv = rut.takeLast(1)
            val rutNumber = rut.dropLast(1)
            val y = pin?.let {
                repo.getToken("$rutNumber-$dv", it)
            } ?: run {
                repo.requestToken()
            }
            repo.clearCache(bearerToken = y.accessToken)
            src = "AUTH"
            val x = repo.postAuthorization(rutNumber, dv)
            // Anything other than the exact string "true" ends with a Failure before SessionState
            // is written.
            if (x.autorizarPersonaOutput.ejecucionExitosa != "true")
                return@liveData emit(Result2.Failure(Exception("No valido")))
            src = "DATOS"
            SessionState.instance.also {
                it.appCode = rutNumber + dv
                it.extra = rutNumber
                it.appVersion = dv
                it.platform = "1"
            }
            val prefs = repo.getPreferencias()
            val prefsDataMedios = prefs.preferenciasDeMediosDeContacto
            val persona = repo.getDatosUsuario()
            SessionState.instance.persona = persona.persona
            // A missing landline becomes "0"; the !! on the next line throws on a null persona or
            // nombre, reported as a DATOS failure.
            if (SessionState.instance.persona?.mediosDeContacto?.telefonoFijo == null)
                SessionState.instance.persona?.mediosDeContacto?.telefonoFijo = "0"
            SessionState.instance.stringFlag = SessionState.instance.persona?.nombre!!.nombres
            SessionState.instance.persona?.preferenciasContacto = PreferenciasContacto(
                prefsDataMedios.viaTelefono,
                false,
                false,
                prefsDataMedios.viaEmail
            )
            pin?.let {
                val resp = repo.processData(it)
                SessionState.instance.sessionId = resp.result?.process
            }
            emit(Result2.Success(y))
        } catch (exception: Exception) {
            emit(Result2.Failure(exception.also {
                it.addSuppressed(Exception(src))
            }))
        }
    }
}
