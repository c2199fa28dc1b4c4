/*
 * Follows paid licences from the drawer to their detail and instalments, checking the intents sent
 * out and the files written. The first test reads the viewed PDF from the cache folder, then the
 * liquidation saved to external Downloads. The second checks that the last instalment's row is
 * laid out inside the list before tapping its button. Each download is waited for with settle,
 * because the file and intent arrive asynchronously.
 */
package cl.rentabex.mobile.droid.ui.licencias

import android.os.Environment
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rentabex.cla.R
import support.AppTest

/**
 * A paid licence's instalments from the launcher: in its detail, tapping the instalment downloads
 * its liquidation and hands the PDF to a viewer; "Ver cuotas" lists the instalments with their date
 * and amount, and the single instalment's "Ver liquidación" saves that instalment's liquidation PDF
 * to Downloads and opens them, as the screen's instalment list does. A licence of three instalments
 * (47930815) shows the third's date, amount and "Ver liquidación", which saves the third's liquidation.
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
            // The download is asynchronous; settle runs until an intent goes out.
            t.settle { t.outside.isNotEmpty() }
            // single: the tap must send exactly one intent.
            val viewer = t.outside.single()
            assertEquals("application/pdf", viewer.type)
            // the file provider's cache path: the app's cache folder
            val pdf = java.io.File(t.app.cacheDir, viewer.data!!.lastPathSegment!!).readBytes()
            assertTrue(String(pdf, Charsets.ISO_8859_1).startsWith("%PDF"))

            t.click("Ver cuotas")
            assertTrue(t.shows("03-10-2026"))
            assertTrue(t.shows("\$412.300"))
            t.click("Ver liquidación")
            // The downloads intent shows the file has been written.
            t.settle { t.outside.any { it.action == "android.intent.action.VIEW_DOWNLOADS" } }
            // single: exactly one file was saved.
            val saved = t.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.listFiles()!!.single()
            assertTrue(String(saved.readBytes(), Charsets.ISO_8859_1).contains("Cuota 1  Folio: LQ-3120456-1"))
        }
    }

    @Test
    fun everyInstalmentShows() {
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            t.openDrawerItem("Licencias médicas")
            t.click("Mis licencias médicas")
            t.click("Pagadas")
            t.click("Licencia N° 47930815")
            t.click("Ver cuotas")
            assertTrue(t.shows("07-07-2026"))
            assertTrue(t.shows("\$376.900"))
            // the third instalment's row, the list's last, lies within the list
            val list = t.byId("licencias_cuotas_pago_expandablelist") as ViewGroup
            // The list's last child is the third instalment.
            val third = list.getChildAt(list.childCount - 1)
            // A bottom within the list's height means the row is laid out whole, so its button can
            // be tapped.
            assertTrue(third.bottom <= list.height)
            // The row's button saves that instalment's liquidation.
            t.tap(third.findViewById(R.id.licencias_detalle_procesada_expandablelist_row_boton))
            t.settle { t.outside.any { it.action == "android.intent.action.VIEW_DOWNLOADS" } }
            val saved = t.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.listFiles()!!.single()
            assertTrue(String(saved.readBytes(), Charsets.ISO_8859_1).contains("Cuota 3  Folio: LQ-3045871-3"))
        }
    }
}
