package cl.rentabex.mobile.droid.ui.login.view

import androidx.security.crypto.MasterKeys
import app.util.openEncryptedPrefs
import app.util.passwordValidateWithToken
import onboarding.OnBoardingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rentabex.cla.R
import support.AppTest
import java.security.KeyStore

/** Sign-in from the launcher against the backend replacement. */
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
        // the session kept in the encrypted prefs
        val session = openEncryptedPrefs(app.app, "DatosUsuario")
        assertEquals("123456785", session.getString("Rut", null))
        assertEquals("María José", session.getString("NombreUsuario", null))
        // the session is open: the app's in-session password check is answered, not refused as a sign-in
        assertTrue(app.backend.memberByRut("12345678").get("sesionActiva").asBoolean)
        assertTrue(passwordValidateWithToken(app.app, "Clave2024"))
    }

    @Test
    fun prefsWhoseKeysetThePhoneCanNoLongerDecryptAreStartedAnewAtTheNextLogin() = AppTest().use { app ->
        app.login("12.345.678-5", "Clave2024")
        app.openDrawerItem("Cerrar sesión")
        app.settle { app.top() is LoginActivity }
        // the phone's keystore loses the app's master key (as when its lock screen is reset): the
        // keysets kept in the encrypted prefs files can no longer be decrypted
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry(MasterKeys.AES256_GCM_SPEC.keystoreAlias)
        // the member signs in again: no crash, the home opens and the session is kept in the prefs
        assertEquals("SidebarActivity", app.login("12.345.678-5", "Clave2024").javaClass.simpleName)
        assertEquals("123456785", openEncryptedPrefs(app.app, "DatosUsuario").getString("Rut", null))
    }

    @Test
    fun refusedLoginsShowTheirMessages() = AppTest().use { app ->
        app.launch()
        val tokenCalls = { app.backend.log.count { it == "POST /oauth2/ccla/token" } }

        // too short a password: the field error, and nothing is sent
        app.login("12.345.678-5", "corta")
        assertTrue(app.shows(app.app.getString(R.string.largo_minimo)))
        // an empty password: the login button is off, so the form can't be sent
        app.type("passwordInput", "")
        assertFalse(app.byId("loginButton").isEnabled)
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
    fun anExpiredTokenIsRenewedAndTheCallRetriedOnce() = AppTest().use { app ->
        val opened = app.login("15.678.234-3", "Segura2024") {
            // once the push registration is through, the member's tokens expire while the onboarding shows
            app.settle { app.backend.log.contains("POST /apoyo/canales/appmobile/v1/sesion/actualizar") }
            app.backend.tokens.values.removeIf { it == "15678234" }
            app.backend.log.clear()
        }

        // the home load's first call is answered 401: the token is renewed and the call retried once
        val log = app.backend.log.toList()
        val parametros = log.indices.filter { log[it] == "GET /apoyo/canales/appmobile/v1/parametros" }
        assertEquals(2, parametros.size)
        assertTrue(log.subList(parametros[0], parametros[1])
            .contains("POST /apoyo/canales/appmobile/v1/encriptacion/usuario/validar"))
        assertTrue(log.contains("GET /apoyo/canales/appmobile/v1/menus/android/1"))
        // the home loaded: the member stays in the sidebar (a failed renewal signs out)
        app.settle()
        assertEquals("SidebarActivity", opened.javaClass.simpleName)
        assertEquals(opened, app.top())
    }

    @Test
    fun aMemberBlockedWhileSignedInIsSignedOutByTheHomeLoad() = AppTest().use { app ->
        app.login("12.345.678-5", "Clave2024") {
            // the fund blocks the member while the onboarding shows
            app.backend.memberByRut("12345678").addProperty("bloqueado", true)
        }
        app.settle { app.top() is LoginActivity }

        // SidebarViewModel reads EjecucionExitosa "false": the blocked message, and back to the login
        assertTrue(app.shows(app.app.getString(R.string.error_usuario_bloqueado)))
        assertEquals(LoginActivity::class.java, app.top().javaClass)
        assertEquals(2, app.backend.log.count { it == "POST /personas-auth/v1/authorization" })
    }

    @Test
    fun aTokenThatCanNotBeRenewedSignsOutAtTheHomeLoadWithTheCodesDialog() = AppTest().use { app ->
        app.login("12.345.678-5", "Clave2024") {
            // the tokens revoked and the stored password changed elsewhere while the onboarding shows
            app.settle { app.backend.log.contains("POST /apoyo/canales/appmobile/v1/sesion/actualizar") }
            app.backend.memberByRut("12345678").addProperty("claveProcesada", "otra")
            app.backend.tokens.clear()
        }
        app.settle { app.top() is LoginActivity }

        // the home load fails (not a blocked member): the session-closed message, and back to the login
        assertTrue(app.shows(app.app.getString(R.string.error_desconectar)))
        assertEquals(LoginActivity::class.java, app.top().javaClass)
    }
}
