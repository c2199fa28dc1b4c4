/*
 * Boots the app through AppTest under Robolectric and checks start-up in order. The Application
 * object must be RentabexApplication, and Firebase must have at least one app registered. The
 * security monitor must have no instance, and the application's tag must have logged a failure
 * message that carries a throwable. A launched Activity must then still be running. `use` closes
 * AppTest even when an assertion throws.
 */
package cl.rentabex.mobile.droid

import app.guard.SecurityManager
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import support.AppTest

/** Start-up: the manifest's Application starts Firebase and the security monitor, then the launcher opens. */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {

    @Test
    fun applicationStartsFirebaseAndTriesTheMonitorThenTheLauncherOpens() {
        AppTest().use { app ->
            assertTrue(app.app is RentabexApplication)
            assertFalse(FirebaseApp.getApps(app.app).isEmpty())

            // The monitor's start runs and stops while its classes load: app/guard's StringCodec has
            // an empty key in the source, so its encoded strings can't be read; the app goes on.
            assertNull(SecurityManager.instance)
            assertTrue(ShadowLog.getLogsForTag(RentabexApplication.TAG)
                .any { it.msg == "Security monitor did not start" && it.throwable != null })

            // launch() runs only after the start-up checks. `isFinishing` false means the launcher
            // stayed open after the monitor failed to start.
            assertFalse(app.launch().isFinishing)
        }
    }
}
