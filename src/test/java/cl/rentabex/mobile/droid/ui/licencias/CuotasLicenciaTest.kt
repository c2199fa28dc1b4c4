package cl.rentabex.mobile.droid.ui.licencias

import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

/**
 * A paid licence's instalments from the launcher: in its detail, tapping the instalment downloads
 * its liquidation and hands the PDF to a viewer; "Ver cuotas" lists the instalments with their date
 * and amount, and the single instalment's "Ver liquidación" saves that instalment's liquidation PDF
 * to Downloads and opens them, as the screen's instalment list does.
 */
@RunWith(RobolectricTestRunner::class)
class CuotasLicenciaTest {

    @Test
    fun instalmentsAndLiquidation() {
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            t.openDrawerItem("Licencias médicas")
            t.click("Mis licencias médicas")
            t.click("Pagadas")
            t.click("Licencia N° 48211503")
            t.clickId("layoutDetalleCuota")
            t.settle { t.outside.isNotEmpty() }
            val viewer = t.outside.single()
            assertEquals("application/pdf", viewer.type)
            // the file provider's cache path: the app's cache folder
            val pdf = java.io.File(t.app.cacheDir, viewer.data!!.lastPathSegment!!).readBytes()
            assertTrue(String(pdf, Charsets.ISO_8859_1).startsWith("%PDF"))

            t.click("Ver cuotas")
            assertTrue(t.shows("03-10-2026"))
            assertTrue(t.shows("\$412.300"))
            t.click("Ver liquidación")
            t.settle { t.outside.any { it.action == "android.intent.action.VIEW_DOWNLOADS" } }
            val saved = t.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.listFiles()!!.single()
            assertTrue(String(saved.readBytes(), Charsets.ISO_8859_1).contains("Cuota 1  Folio: LQ-3120456-1"))
        }
    }
}
