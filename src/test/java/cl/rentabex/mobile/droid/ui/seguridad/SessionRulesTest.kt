/*
 * Signs a member in, then moves Robolectric's main-looper clock forward minute by minute, so
 * WorkManager's delayed work and the backend's token expiry both follow it. One test revokes the
 * tokens and changes the stored password, then checks that the next status call leads to a refused
 * renewal and an empty session app code. The other watches the "session_lock" work stay enqueued
 * at 59 minutes and succeed past 60, bringing back the login, after which a fresh login reaches a
 * new sidebar.
 */
package cl.rentabex.mobile.droid.ui.seguridad

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.session2.SessionState
import cl.rentabex.mobile.droid.ui.login.view.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.AppTest
import java.time.Duration

/**
 * The session's end from the home: the periodic status check and the lock an hour after
 * the login. WorkManager's classes are instrumented so that its delays run on Robolectric's clock, and
 * the backend's so that its clock (the tokens' expiry) runs with the phone's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.work", "backend"])
class SessionRulesTest {

    private fun AppTest.minutes(n: Int) {
        // Each minute is idled separately, and 3 s of settling follows so the background calls
        // made on the way can finish.
        repeat(n) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)) }
        settle(3000)
    }

    @Test
    fun aTokenThatCanNoLongerBeRenewedEndsTheSessionAtTheNextCheck() = AppTest().use { app ->
        app.login("12.345.678-5", "Clave2024")
        app.settle(3000)
        // the tokens revoked and the stored password changed elsewhere: the renewal is refused too
        app.backend.memberByRut("12345678").addProperty("claveProcesada", "otra")
        app.backend.tokens.clear()
        // The log is cleared so that index 0 is the first request made after the four minutes.
        app.backend.log.clear()
        app.minutes(4)
        assertTrue(app.backend.log[0].startsWith("GET /apoyo/canales/appmobile/v1/sesion/estado/12345678/"))
        assertTrue(app.backend.log.contains("POST /apoyo/canales/appmobile/v1/encriptacion/usuario/validar"))
        // An empty app code is how the test sees that the session has ended.
        assertEquals("", SessionState.instance.appCode)
    }

    @Test
    fun theSessionLocksAnHourAfterTheLogin() = AppTest().use { app ->
        val home = app.login("12.345.678-5", "Clave2024")
        // single() fails if the tag has no work or more than one, so the login must enqueue the
        // lock exactly once.
        val lock = { WorkManager.getInstance(app.app).getWorkInfosByTag("session_lock").get().single().state }
        app.minutes(59)
        assertEquals(WorkInfo.State.ENQUEUED, lock())
        // 59 minutes in, the lock is still pending and the home is still on top.
        assertEquals("SidebarActivity", app.top().javaClass.simpleName)
        // the hour passes with the app in view: back to the login
        app.minutes(2)
        assertEquals(WorkInfo.State.SUCCEEDED, lock())
        assertTrue(app.top() is LoginActivity)
        // the server's session lapsed with the tokens issued for it: the member signs in again
        app.login("12.345.678-5", "Clave2024")
        // This is an identity check against the first home: a new SidebarActivity must come up,
        // not the earlier instance.
        val again = { app.top() !== home && app.top().javaClass.simpleName == "SidebarActivity" }
        app.settle(done = again)
        assertTrue(again())
    }
}
