/*
 * Receives a biometric prompt's outcome: success or terminal error.
 */
package app.util

import androidx.biometric.BiometricPrompt

interface BiometricListener {
    fun onAuthSucceeded(result: BiometricPrompt.AuthenticationResult)
    fun onAuthError(errorCode: Int, errString: String)
}
