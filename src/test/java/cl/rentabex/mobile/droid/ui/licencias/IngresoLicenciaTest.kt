package cl.rentabex.mobile.droid.ui.licencias

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest
import java.io.File

/**
 * Filing a curative licence from the launcher: "Ingreso de licencias médicas" → "Comenzar" → type 1
 * → employer and address → folio and the licence's front through the file picker → salary
 * settlements skipped → additional documents skipped → bank data, password, terms → "Enviar
 * solicitud" → SolicitudRecibidaFragment shows the ticket; the backend keeps the request (motive,
 * document, bank account).
 */
@RunWith(RobolectricTestRunner::class)
class IngresoLicenciaTest {

    @Test
    fun fileCurativeLicence() {
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            t.openDrawerItem("Licencias médicas")
            t.click("Ingreso de licencias médicas")
            t.click("Comenzar")
            t.click("Tipo 1: Licencia curativa")
            for (id in listOf("spinnerEmpresa", "spinnerRegion", "spinnerCiudad", "spinnerComuna")) select(t, id)
            t.clickId("botonSiguiente")
            t.type("textLMFolio", "12345678")
            t.click("Adjuntar parte frontal")
            t.clickId("botonCargarArchivo")
            val pick = t.outside.last { it.action == Intent.ACTION_OPEN_DOCUMENT }
            val file = File(t.app.cacheDir, "licencia.pdf").apply { writeBytes("%PDF-1.4\n%%EOF\n".toByteArray()) }
            shadowOf(t.top()).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            t.settle()
            t.clickId("btnNext")
            t.click("No tengo estos documentos ahora, continuar")
            t.click("Omitir documentos adicionales")
            select(t, "spinnerBanco")
            select(t, "spinnerTipoCuenta")
            t.type("textoNumeroCuenta", "001234567")
            t.type("etPassCuentaBancaria", "Clave2024")
            t.clickId("aceptaTerminos")
            t.click("Enviar solicitud")
            t.settle { t.shows("Tu número de ticket es 700001") }
            assertTrue(t.shows("Tu número de ticket es 700001"))
            val requests = t.backend.data.getAsJsonObject("licencias").getAsJsonObject("afiliados")
                .getAsJsonObject("12345678").getAsJsonArray("solicitudes")
            assertEquals(1, requests.size())
            val sent = requests[0].toString()
            assertTrue(sent.contains("\"motivoEnvio\":\"mot26\""))
            assertTrue(sent.contains("1_licencia.pdf"))
            assertTrue(sent.contains("\"numeroCuentaTitular\":\"001234567\""))
        }
    }

    private fun select(t: AppTest, id: String) {
        (t.byId(id) as Spinner).setSelection(1)
        t.settle()
    }
}
