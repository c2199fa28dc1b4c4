/*
 * Wraps the AndroidX biometric library for strong biometrics only. Both status checks read the
 * same canAuthenticate(BIOMETRIC_STRONG) code. authenticate builds a PromptInfo and a
 * BiometricPrompt bound to the given activity and shows the prompt. Through AuthCallback, success
 * and terminal errors go to the caller's BiometricListener, while a single unrecognised attempt is
 * only logged.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

object BiometricAuthenticator {

    val instance: BiometricAuthenticator
        get() = this


    /**
     * Adapter from the library callback to BiometricListener; each override calls super before
     * forwarding.
     */
    class AuthCallback(
        private val listener: BiometricListener
    ) : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationError(
            errorCode: Int,
            errString: CharSequence
        ) {
            super.onAuthenticationError(errorCode, errString)
            // Terminal errors, including the user pressing the "Cancelar" negative button, end the
            // prompt; errString is converted to a String for the listener.
            listener.onAuthError(errorCode, errString.toString())
        }

        @SuppressLint("LogNotTimber")
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            // A biometric that is read but not recognised is not terminal: the prompt stays open
            // for another try, so the listener is not told.
            Log.w(AuthCallback::class.java.simpleName, "Autentificación fallida")
        }

        override fun onAuthenticationSucceeded(
            result: BiometricPrompt.AuthenticationResult
        ) {
            super.onAuthenticationSucceeded(result)
            listener.onAuthSucceeded(result)
        }
    }

    /**
     * True when the phone can't offer strong biometrics at all (no hardware, unavailable ...); false
     * when it can, or could once a fingerprint is enrolled. Callers hide the fingerprint options on true.
     */
    fun isUnavailable(context: Context): Boolean {
        return getAuthStatus(context).let { it != BiometricManager.BIOMETRIC_SUCCESS && it != BIOMETRIC_ERROR_NONE_ENROLLED }
    }

    /**
     * True only when the hardware can do strong biometrics but nothing is enrolled yet; any other
     * status, including success, gives false.
     */
    fun hasNoEnrolledBiometrics(context: Context): Boolean {
        return getAuthStatus(context) == BIOMETRIC_ERROR_NONE_ENROLLED
    }

    /**
     * Parameters with defaults come before activity and listener, so callers that rely on the
     * defaults must pass activity and listener by name.
     */
    fun authenticate(title: String = "Autentificación biométrica",
                     subtitle: String = "",
                     description: String = "Usa tu huella para ingresar a tu cuenta.",
                     activity: AppCompatActivity,
                     listener: BiometricListener) {
        val promptInfo = buildPromptInfo(title, subtitle, description)
        val biometricPrompt = buildPrompt(activity, listener)
        biometricPrompt.authenticate(promptInfo)
    }

    private fun buildPromptInfo(title: String, subtitle: String, description: String): BiometricPrompt.PromptInfo {
        // The library requires negative button text when device-credential fallback is not
        // allowed, and only BIOMETRIC_STRONG is allowed here, so build() needs the "Cancelar"
        // text.
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setDescription(description)
            .setNegativeButtonText("Cancelar")
            .setAllowedAuthenticators(BIOMETRIC_STRONG)
            .build()
    }

    private fun buildPrompt(activity: AppCompatActivity,
                            listener: BiometricListener): BiometricPrompt {
        // The main executor delivers every callback on the UI thread, so listeners may update
        // views directly.
        val executor = ContextCompat.getMainExecutor(activity)
        val authCallback = AuthCallback(listener)
        return BiometricPrompt(activity, executor, authCallback)
    }

    private fun getAuthStatus(context: Context): Int {
        return BiometricManager.from(context)
            .canAuthenticate(BIOMETRIC_STRONG)
    }
}
