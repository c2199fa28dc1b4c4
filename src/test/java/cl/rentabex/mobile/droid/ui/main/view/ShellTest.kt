package cl.rentabex.mobile.droid.ui.main.view

import app.session2.SessionState
import cl.rentabex.mobile.droid.util.GenericPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

/** The app shell's jobs (issue 4) from the launcher, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {

    @Test
    fun theLoginRegistersThePushTokenAndTheSessionCheckKeepsTheSession() = AppTest().use { app ->
        app.login("12.345.678-5", "Clave2024")
        app.settle(3000)

        val id = GenericPlatform.getLoginId(app.app)
        val member = app.backend.memberByRut("12345678")
        assertTrue(id.isNotEmpty())
        assertEquals(id, member.get("identificadorSesion").asString)
        assertTrue(member.get("sesionActiva").asBoolean)
        assertTrue(member.get("tokenFirebase").asString.startsWith("fcm-"))
        assertTrue(app.backend.log.contains("GET /apoyo/canales/appmobile/v1/sesion/estado/12345678/$id"))
        assertEquals("123456785", SessionState.instance.appCode)
    }
}
