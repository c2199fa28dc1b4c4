/*
 * Callbacks for session lock and unlock and for accepted or cancelled biometric prompts.
 */
package app.session

interface SessionLockListener {
    fun onSessionLocked()
    fun onSessionUnlocked()
    fun onBiometricAccept()
    fun onBiometricCancel()
}
