/*
 * Drives the licence screens end to end under Robolectric through AppTest. Each test signs in,
 * walks the drawer to the licence list and checks the visible text. Every step depends on the
 * previous screen having opened. The member who signs in decides which sample licences the backend
 * replacement returns, and that is how the empty state is reached.
 */
package cl.rentabex.mobile.droid.ui.licencias

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

/**
 * "Mis licencias médicas" from the launcher: the member signs in, opens the medical licences home
 * from the drawer and sees the licences in process with their state (sample data: 49013377 awaiting
 * COMPIN with its alert, 48750221 available for payment) and, under "Pagadas", the paid one (48211503); tapping a
 * licence opens its detail (rest period, payment request).
 */
@RunWith(RobolectricTestRunner::class)
class MisLicenciasTest {

    @Test
    fun licencesInProcessAndPaid() {
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            t.openDrawerItem("Licencias médicas")
            t.click("Mis licencias médicas")
            assertTrue(t.shows("Licencia N° 49013377"))
            assertTrue(t.shows("Esta licencia requiere tu atención: revisa su detalle."))
            assertTrue(t.shows("Licencia N° 48750221"))
            assertTrue(t.shows("Disponible para pago"))
            t.click("Pagadas")
            assertTrue(t.shows("Licencia N° 48211503"))
            assertTrue(t.shows("Pagada"))
        }
    }

    @Test
    fun licenceDetail() {
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            t.openDrawerItem("Licencias médicas")
            t.click("Mis licencias médicas")
            t.click("Licencia N° 48750221")
            // The detail opens asynchronously. settle waits for its heading before the dates and
            // actions are checked, because asserting at once could read the list that is still on
            // screen.
            t.settle { t.shows("Detalle de licencia") }
            assertTrue(t.shows("Del 12/11/2026 al 26/11/2026"))
            assertTrue(t.shows("15 días de reposo"))
            assertTrue(t.shows("Solicitar pago por transferencia"))
        }
    }

    @Test
    fun aMemberWithNoLicencesSeesTheEmptyState() {
        AppTest().use { t ->
            t.login("15678234-3", "Segura2024")
            t.openDrawerItem("Licencias médicas")
            t.click("Mis licencias médicas")
            // For this member the backend returns no licences. settle waits for the placeholder
            // because the list screen can still be loading when the tap returns.
            t.settle { t.shows("No tienes licencias médicas") }
            assertTrue(t.shows("No tienes licencias médicas"))
        }
    }
}
