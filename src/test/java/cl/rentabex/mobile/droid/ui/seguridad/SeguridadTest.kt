/*
 * Drives the Seguridad screen to switch fingerprint login on and off, checking the RUT and
 * password the app keeps in its encrypted "Biometric" preferences. It then switches the shadowed
 * BiometricManager's answer off and on to check where the fingerprint option is offered.
 */
package cl.rentabex.mobile.droid.ui.seguridad

import android.hardware.biometrics.BiometricManager
import app.util.openEncryptedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import rentabex.cla.R
import support.AppTest

/** Fingerprint login on and off from Mi cuenta → Seguridad, on a phone with and without biometrics. */
@RunWith(RobolectricTestRunner::class)
class SeguridadTest {

    /**
     * Reads a key from the encrypted "Biometric" preferences with "" as the default, so a removed
     * key and an empty value both read as "".
     */
    private fun AppTest.biometric(key: String) = app.openEncryptedPrefs("Biometric").getString(key, "")

    @Test
    fun fingerprintLoginIsSwitchedOnAndOffWhereThePhoneHasBiometrics() = AppTest().use { app ->
        // Robolectric's phone reports strong biometrics enrolled
        app.login("12.345.678-5", "Clave2024")
        app.openDrawerItem("Mi cuenta")
        app.click("Seguridad")
        assertTrue(app.shows("Desactivado"))
        app.clickId("layoutFingerPrint")
        assertTrue(app.shows("Activado"))
        // The RUT is kept as its digits only: "12.345.678-5" is stored as "123456785".
        assertEquals("123456785", app.biometric("rut"))
        assertEquals("Clave2024", app.biometric("password"))
        app.clickId("layoutFingerPrint")
        assertTrue(app.shows("Desactivado"))
        assertEquals("", app.biometric("rut"))
        assertEquals("", app.biometric("password"))
        // The fingerprint login is switched on again before the rest of the test.
        app.clickId("layoutFingerPrint")

        // a phone without biometrics: Mi cuenta has no Seguridad row
        val phone = Shadow.extract<ShadowBiometricManager>(app.app.getSystemService(BiometricManager::class.java))
        phone.setCanAuthenticate(false)
        // Each back press is settled before the next, so the drawer is reached again before it is
        // opened.
        repeat(2) { app.top().onBackPressed(); app.settle() }
        app.openDrawerItem("Mi cuenta")
        assertTrue(app.shows("Mis datos personales"))
        assertFalse(app.shows("Seguridad"))

        // the app opened again from the launcher: its login form offers the fingerprint
        phone.setCanAuthenticate(true)
        // A new launcher Activity is added to the helper's stack, and its login form is reached
        // through "Ingresar".
        app.launch()
        app.click(app.app.getString(R.string.net_login_ingresar))
        assertTrue(app.byId("layoutFingerPrint").isShown)
    }
}
