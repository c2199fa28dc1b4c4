package cl.rentabex.mobile.droid.ui.login.view

import apigee.api.ApiClient
import app.remote.DataSource
import app.util.openEncryptedPrefs
import kotlinx.coroutines.runBlocking
import onboarding.OnBoardingViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rentabex.cla.R
import support.AppTest

/** Sign-in from the launcher against the backend replacement (issue 3; the launcher test is issue 2's). */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun launcherShowsTheLoginScreen() = AppTest().use { app ->
        val activity = app.launch()
        assertEquals(LoginActivity::class.java, activity.javaClass)
        assertTrue(app.shows(app.app.getString(R.string.net_login_bienvenida)))
        assertTrue(app.shows(app.app.getString(R.string.net_login_ingresar)))
    }

    @Test
    fun memberLogsInThroughTheScreensAndReachesTheSidebar() = AppTest().use { app ->
        val onboarding = OnBoardingViewModel()
        assertTrue(onboarding.shouldShowOnBoarding(app.app))
        val opened = app.login("12.345.678-5", "Clave2024")

        // a first login: through the onboarding (now finished) to the sidebar
        assertEquals("SidebarActivity", opened.javaClass.simpleName)
        assertFalse(onboarding.shouldShowOnBoarding(app.app))
        // LoginViewModel.login's calls, in order
        val calls = app.backend.log.filter { !it.contains("menus") && !it.contains("parametros") }
        assertEquals(
            listOf(
                "POST /oauth2/ccla/token",
                "POST /personas-auth/v1/authorization",
                "GET /personas/v1/12345678/datos/contactos/preferencias",
                "GET /personas/v1/12345678/datos",
                "POST /apoyo/canales/appmobile/v1/encriptacion/process"
            ),
            calls.take(5)
        )
        assertTrue(app.backend.tokens.containsValue("12345678"))
    }

    @Test
    fun refusedLoginsShowTheirMessages() = AppTest().use { app ->
        app.launch()
        val tokenCalls = { app.backend.log.count { it == "POST /oauth2/ccla/token" } }

        // too short a password: the field error, and nothing is sent
        app.login("12.345.678-5", "corta")
        assertTrue(app.shows(app.app.getString(R.string.largo_minimo)))
        assertEquals(0, tokenCalls())

        // wrong password: 401 at the token, shown on the password field
        app.type("passwordInput", "Incorrecta1")
        app.clickId("loginButton")
        assertTrue(app.shows(app.app.getString(R.string.clave_incorrecta)))

        // blocked member: the authorization's fault
        app.type("rutInput", "9.876.543-3")
        app.type("passwordInput", "Bloqueo2024")
        app.clickId("loginButton")
        assertTrue(app.toastShown(app.app.getString(R.string.error_usuario_bloqueado)))

        // a member whose session is still open: 429
        app.type("rutInput", "17.345.912-2")
        app.type("passwordInput", "Activa2024")
        app.clickId("loginButton")
        assertTrue(app.toastShown(app.app.getString(R.string.sesion_reciente)))

        assertEquals(3, tokenCalls())
        assertEquals(LoginActivity::class.java, app.top().javaClass)
    }

    @Test
    fun aMemberBlockedWhileSignedInIsSignedOutByTheHomeLoad() = AppTest().use { app ->
        app.launch()
        app.click(app.app.getString(R.string.net_login_ingresar))
        app.type("rutInput", "12.345.678-5")
        app.type("passwordInput", "Clave2024")
        app.clickId("loginButton")
        app.settle { app.top().javaClass.simpleName == "OnBoardingActivity" }
        // the fund blocks the member while the onboarding shows
        app.backend.memberByRut("12345678").addProperty("bloqueado", true)
        while (app.top().javaClass.simpleName == "OnBoardingActivity") app.clickId("btnAction")
        app.settle { app.top() is LoginActivity }

        // SidebarViewModel reads EjecucionExitosa "false": the blocked message, and back to the login
        assertTrue(app.shows(app.app.getString(R.string.error_usuario_bloqueado)))
        assertEquals(LoginActivity::class.java, app.top().javaClass)
        assertEquals(2, app.backend.log.count { it == "POST /personas-auth/v1/authorization" })
    }

    @Test
    fun anExpiredTokenIsRenewedAndTheCallRetriedOnce() = AppTest().use { app ->
        app.login("15.678.234-3", "Segura2024")
        // the backend forgets every token it issued to the member
        app.backend.tokens.values.removeIf { it == "15678234" }
        app.backend.log.clear()

        val preferencias = runBlocking { DataSource(ApiClient.apigeeApi, app.app).getPreferencias() }

        assertTrue(preferencias.preferenciasDeMediosDeContacto.viaEmail)
        assertFalse(preferencias.preferenciasDeMediosDeContacto.viaSMS)
        assertEquals(
            listOf(
                "GET /personas/v1/15678234/datos/contactos/preferencias",
                "POST /apoyo/canales/appmobile/v1/encriptacion/usuario/validar",
                "GET /personas/v1/15678234/datos/contactos/preferencias"
            ),
            app.backend.log
        )
    }
}
