package cl.rentabex.mobile.droid.ui.licencias

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Spinner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest
import java.io.File

/**
 * Filing the licence types of step 1 other than the curative one (IngresoLicenciaTest), one test per
 * distinct path of steps as the code orders them (types 2, 4 and 7 take the curative path): the type
 * → employer and address → its own document steps → bank data, password, terms → "Enviar solicitud"
 * → SolicitudRecibidaFragment shows the ticket, and the backend keeps the request with that motive.
 */
@RunWith(RobolectricTestRunner::class)
class IngresoOtrasLicenciasTest {

    /** Pre-natal (MOT30): licence → settlements before the pre-natal start → before conception → additional documents. */
    @Test
    fun filePreNatalLicence() = file("Tipo 3: Licencia pre natal", "mot30") { t ->
        licence(t)
        t.clickId("zonaSaltarPaso")
        t.clickId("zonaSaltarPaso")
        t.click("Omitir documentos adicionales")
    }

    /** Post-natal (MOT31): licence → the child's birth certificate → additional documents. */
    @Test
    fun filePostNatalLicence() = file("Tipo 3: Licencia post natal", "mot31") { t ->
        licence(t)
        attach(t, "btnAddCertificateChild", "nacimiento.pdf")
        t.clickId("btnNext")
        t.click("Omitir documentos adicionales")
    }

    private fun file(type: String, motive: String, steps: (AppTest) -> Unit) {
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            t.openDrawerItem("Licencias médicas")
            t.click("Ingreso de licencias médicas")
            t.click("Comenzar")
            t.click(type)
            for (id in listOf("spinnerEmpresa", "spinnerRegion", "spinnerCiudad", "spinnerComuna")) select(t, id)
            t.clickId("botonSiguiente")
            steps(t)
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
            assertTrue(requests.single().toString().contains("\"motivoEnvio\":\"$motive\""))
        }
    }

    /** Step 2: the folio and the licence's front. */
    private fun licence(t: AppTest) {
        t.type("textLMFolio", "12345678")
        t.click("Adjuntar parte frontal")
        pick(t, "licencia.pdf")
        t.clickId("btnNext")
    }

    /** Taps the document's attach row and answers the file picker with a PDF. */
    private fun attach(t: AppTest, id: String, name: String) {
        t.clickId(id)
        pick(t, name)
    }

    private fun pick(t: AppTest, name: String) {
        t.clickId("botonCargarArchivo")
        val pick = t.outside.last { it.action == Intent.ACTION_OPEN_DOCUMENT }
        val file = File(t.app.cacheDir, name).apply { writeBytes("%PDF-1.4\n%%EOF\n".toByteArray()) }
        shadowOf(t.top()).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        t.settle()
    }

    private fun select(t: AppTest, id: String) {
        (t.byId(id) as Spinner).setSelection(1)
        t.settle()
    }
}
