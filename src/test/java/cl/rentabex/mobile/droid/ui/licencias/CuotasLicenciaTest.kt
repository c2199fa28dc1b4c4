package cl.rentabex.mobile.droid.ui.licencias

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

/**
 * A paid licence's instalments from the launcher: in its detail, tapping the instalment downloads
 * its liquidation and hands the PDF to a viewer; "Ver cuotas" lists the instalments with their date
 * and amount.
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
            assertTrue(t.shows("Ver liquidación"))
        }
    }
}
