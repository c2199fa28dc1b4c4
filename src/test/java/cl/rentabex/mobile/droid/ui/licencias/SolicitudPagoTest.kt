/*
 * Checks the payment request form in one flow. A first save without a bank must be stopped by the
 * form. A second save with every field set must reach the backend. Reopening the licence must then
 * refill the form from what was stored. The backend replacement's request log and data are read
 * directly, so the test covers both the screen and what was sent.
 */
package cl.rentabex.mobile.droid.ui.licencias

import android.widget.EditText
import cl.rentabex.mobile.droid.ui.cytavan.select
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

/**
 * Requesting payment of a licence from the launcher: the licence available for payment (48750221)
 * → "Solicitar pago" → bank, account type and number, contact as prefilled (the fixed phone with
 * its area code), the holder's declaration → saved: the confirmation shows and the backend keeps the
 * account and the contact on the licence; the licence's "Modificar cuenta" then shows them. Saving
 * without a bank gets the form's own check and sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SolicitudPagoTest {

    @Test
    fun paymentRequest() {
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            t.openDrawerItem("Licencias médicas")
            t.click("Mis licencias médicas")
            t.click("Licencia N° 48750221")
            t.click("Solicitar pago")
            t.type("et_numeroCuenta", "123456789")
            t.clickId("cb_declaracion")
            t.click("Guardar solicitud")
            // The bank error view is looked up after the refused save. The absence of any PUT in
            // the log shows that the form stopped the request before anything was sent.
            t.byId("txtErrorBanco")
            assertFalse(t.backend.log.any { it.startsWith("PUT ") })

            t.select("spinnerBanco", "BANCO DEL ESTADO")
            t.select("spinnerTipoCuenta", "CUENTA VISTA")
            t.click("Guardar solicitud")
            assertTrue(t.shows("Tu solicitud fue ingresada con éxito"))
            val licence = t.backend.data.getAsJsonObject("licencias").getAsJsonObject("afiliados")
                .getAsJsonObject("12345678").getAsJsonArray("licencias")
                .map { it.asJsonObject }.first { it.get("numero").asString == "48750221" }
            val account = licence.getAsJsonObject("cuentaBancaria")
            assertEquals("123456789", account.get("numeroDeCuenta").asString)
            assertEquals("CUENTA VISTA", account.get("nombreDeTipoDeCuentaBancaria").asString)
            // The fixed phone is stored with its area code, which is the value the form prefilled
            // and sent unchanged.
            assertEquals("225551234", licence.getAsJsonObject("mediosDeContacto").get("telefonoFijo").asString)

            // now paid by transfer: "Modificar cuenta" fills the form from the licence's account and contact
            t.click("Volver al inicio")
            t.openDrawerItem("Licencias médicas")
            t.click("Mis licencias médicas")
            t.click("Licencia N° 48750221")
            t.click("Modificar cuenta")
            // Both fields are read from the reopened form. The mobile was never typed in this
            // test, so its value can only come from the stored contact.
            assertEquals(listOf("123456789", "981234567"), listOf("et_numeroCuenta", "et_movil").map { (t.byId(it) as EditText).text.toString() })
        }
    }
}
