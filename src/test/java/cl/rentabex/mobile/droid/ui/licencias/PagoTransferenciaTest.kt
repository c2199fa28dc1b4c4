/*
 * Checks the switch of a licence's payment to bank transfer in two halves: what the detail shows
 * after sending, and what the backend replacement stored. The form is filled through view ids with
 * AppTest's type and clickId and the select helper. A renamed id in the layout therefore breaks
 * this test, while a changed label only affects the label loop.
 */
package cl.rentabex.mobile.droid.ui.licencias

import cl.rentabex.mobile.droid.ui.cytavan.select
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

/**
 * Switching a licence's payment to bank transfer from the launcher: licence 48750221 → "Solicitar pago
 * por transferencia" (a form whose fields say what they ask) → bank, account, e-mail, mobile, the
 * member's password and the holder's declaration → sent: back on the detail, which shows the
 * account; the backend has the licence paid by transfer into it.
 */
@RunWith(RobolectricTestRunner::class)
class PagoTransferenciaTest {

    @Test
    fun switchToTransfer() {
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            t.openDrawerItem("Licencias médicas")
            t.click("Mis licencias médicas")
            t.click("Licencia N° 48750221")
            t.click("Solicitar pago por transferencia")
            // Each label is passed as the assertion message, so a failure names the field that did
            // not show.
            for (label in listOf("Banco", "Tipo de cuenta", "Número de cuenta", "Clave de tu sucursal virtual",
                    "Declaro que soy titular de la cuenta bancaria ingresada")) assertTrue(label, t.shows(label))
            t.select("spinnerBanco", "BANCO DEL ESTADO")
            t.select("spinnerTipoCuenta", "CUENTA VISTA")
            t.type("editTextCuenta", "123456789")
            t.type("editTextEmail", "maria@correo.cl")
            t.type("editTextTelefono", "12345678")
            t.type("et_pass_cuenta_bancaria", "Clave2024")
            t.clickId("declaraTitular")
            t.clickId("btnSolicitarPago")
            // Sending returns to the detail asynchronously. The test waits for the account line,
            // built from the bank, the account type and the number, before asserting it.
            t.settle { t.shows("BANCO DEL ESTADO, CUENTA VISTA N° 123456789") }
            assertTrue(t.shows("BANCO DEL ESTADO, CUENTA VISTA N° 123456789"))
            // Walks the stored data from the licences section to this member's list and picks the
            // licence by its number. first throws if no licence has that number, which fails the
            // test.
            val licence = t.backend.data.getAsJsonObject("licencias").getAsJsonObject("afiliados")
                .getAsJsonObject("12345678").getAsJsonArray("licencias")
                .map { it.asJsonObject }.first { it.get("numero").asString == "48750221" }
            assertEquals("123456789", licence.getAsJsonObject("cuentaBancaria").get("numeroDeCuenta").asString)
        }
    }
}
