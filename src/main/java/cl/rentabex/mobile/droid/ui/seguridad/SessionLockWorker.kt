/*
 * WorkManager job that ends the current session. It reads the "isVisible" flag, which counts as
 * true when unset. It then either restarts at LoginActivity, passing the current navigation
 * destination as "nav", or writes "locked_session" to the encrypted "SessionData" store.
 */
package cl.rentabex.mobile.droid.ui.seguridad

import android.content.Context
import android.content.Intent
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util.saveEncryptedString
import cl.rentabex.mobile.droid.ui.login.view.LoginActivity
import navigation.NavigationState
import prefs.PreferenceReader

class SessionLockWorker(private val appContext: Context, workerParameters: WorkerParameters)
    : Worker(appContext, workerParameters) {

    // While the app is visible the user is sent back to login; otherwise the session is marked as locked
    override fun doWork(): Result {
        return try {
            if (PreferenceReader.readBoolean(appContext, "ApplicationParams", "isVisible", true)) {
                val intent = Intent(appContext, LoginActivity::class.java)
                intent.putExtra("nav", NavigationState.instance.getDestination())
                // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK drops
                // the existing back stack so login stands alone.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                appContext.startActivity(intent)
            } else {
                appContext.saveEncryptedString("SessionData", "sessionStatus", "locked_session")
            }
            Result.success()
        } catch (ex: Exception){
            // Any exception ends the work as failed rather than retried.
            Result.failure()
        }
    }
}
