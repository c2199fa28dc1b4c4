/*
 * Schedules a one-off SessionLockWorker run an hour later under the "session_lock" tag, and
 * cancels every request with that tag. It also writes session and biometric values through
 * saveEncryptedString into the "SessionData" and "Biometric" files.
 */
package app.session

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.util.saveEncryptedString
import cl.rentabex.mobile.droid.ui.seguridad.SessionLockWorker
import java.util.concurrent.TimeUnit

class SessionLockViewModel : ViewModel() {
    fun scheduleSessionLock(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED) // No necesita red
            .build()

        // Each call enqueues a new request instead of replacing a pending one, so two calls leave
        // two timers until cancelSessionLock removes both.
        val sessionLockRequest = OneTimeWorkRequestBuilder<SessionLockWorker>()
            .setConstraints(constraints)
            .setInitialDelay(60, TimeUnit.MINUTES) // <-- Esto equivale a 1 hora
            .addTag("session_lock")
            .build()

        WorkManager.getInstance(context).enqueue(sessionLockRequest)
    }

    fun cancelSessionLock(context: Context) {
        // The lock is enqueued under the "session_lock" tag (not as unique work), so it is cancelled by tag.
        WorkManager.getInstance(context).cancelAllWorkByTag("session_lock")
    }

    /**
     * With the default arguments, empty strings are stored under both the name and rut keys.
     */
    fun saveSessionData(context: Context, name: String = "", rut: String = "") {
        saveEncryptedString(
            context,
            fileName = "SessionData",
            key = "name",
            value = name
        )
        saveEncryptedString(
            context,
            fileName = "SessionData",
            key = "rut",
            value = rut
        )
    }

    /**
     * Unless other values are passed, an empty rut and password are stored, and "show_dialog" is
     * stored under showDialog in the "Biometric" file.
     */
    fun saveBiometricCredentials(
        context: Context,
        rut: String = "",
        password: String = "",
        showDialog: String = "show_dialog"
    ) {
        saveEncryptedString(
            context,
            fileName = "Biometric",
            key = "rut",
            value = rut
        )

        saveEncryptedString(
            context,
            fileName = "Biometric",
            key = "password",
            value = password
        )
        saveEncryptedString(
            context,
            fileName = "Biometric",
            key = "showDialog",
            value = showDialog
        )
    }
}
