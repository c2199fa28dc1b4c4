package cl.rentabex.mobile.droid.ui.licencias

import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

/**
 * "Mis licencias médicas" from the launcher: the member signs in, opens the medical licences home
 * from the menu and sees the licences in process with their state (sample data: 49013377 awaiting
 * COMPIN, 48750221 available for payment) and, under "Pagadas", the paid one (48211503).
 * Skipped while the sidebar (the core) is still left out of the build.
 */
@RunWith(RobolectricTestRunner::class)
class MisLicenciasTest {

    /** Whether the build compiles the sidebar: excluded-sources.txt no longer lists it. */
    private fun coreCompiled() =
        java.io.File("excluded-sources.txt").readLines().none { it.trim().endsWith("main/view/SidebarActivity.kt") }

    @Test
    fun licencesInProcessAndPaid() {
        assumeTrue("SidebarActivity is not in the build yet", coreCompiled())
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            t.click("Licencias médicas")
            t.click("Mis licencias médicas")
            assertTrue(t.shows("Licencia N° 49013377"))
            assertTrue(t.shows("Licencia N° 48750221"))
            assertTrue(t.shows("Disponible para pago"))
            t.click("Pagadas")
            assertTrue(t.shows("Licencia N° 48211503"))
            assertTrue(t.shows("Pagada"))
        }
    }
}
