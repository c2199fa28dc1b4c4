/*
 * Runs process-wide start-up once, when the application is created. The Firebase and AppDynamics
 * platform helpers run first, then the security monitor, which is built from the installed version
 * name.
 */
package cl.rentabex.mobile.droid

import a6.Continuation
import android.app.Application
import android.util.Log
import app.guard.SecurityManager
import cl.rentabex.mobile.droid.util.GenericPlatform

/**
 * Starts what nothing else in the app starts: Firebase, AppDynamics and the security monitor.
 */
open class RentabexApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        GenericPlatform.initFirebase(this)
        GenericPlatform.initAppDynamics(this)
        // Runs last, after both platform helpers.
        startSecurityMonitor()
    }

    /**
     * The monitor's config holds the package, signing-certificate hashes, contact mail and
     * authorized installers that the app's security checks use. A monitor that fails to start is
     * logged and leaves the app running without it.
     */
    private fun startSecurityMonitor() {
        // Read from the installed package, so the monitor always gets the running build's
        // versionName.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        val config = Continuation(
            "rentabex.cla",
            arrayOf("pqvsRE+sSDrqaP7ElUevt1aIBSUDad61wRUeJ7UPs0Y="),
            "developer@mail.example",
            arrayOf("dev.firebase.appdistribution"),
            version
        )
        // Catching Throwable also covers errors, so a failing monitor never stops start-up.
        try {
            SecurityManager.getInstance(this, config)
        } catch (e: Throwable) {
            Log.e(TAG, "Security monitor did not start", e)
        }
    }

    companion object {
        const val TAG = "RentabexApplication"
    }
}
