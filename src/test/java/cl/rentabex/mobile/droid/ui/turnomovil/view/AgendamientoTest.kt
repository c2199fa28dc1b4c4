package cl.rentabex.mobile.droid.ui.turnomovil.view

import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rentabex.cla.R
import support.AppTest

/**
 * Appointments from the launcher: the four topic screens, and booking at a branch, whose booking
 * page opens with the branch's URL template filled with the member's data.
 */
@RunWith(RobolectricTestRunner::class)
class AgendamientoTest {

    @Test
    fun topicsAndBookingAtABranch() = AppTest().use { t ->
        t.login("12345678-5", "Clave2024")
        t.settle { t.backend.log.any { it.endsWith("mensajes/bienvenida") } }
        t.settle()
        if (t.shows("BIENVENIDO A MÁS CAJA")) t.clickId("x_cerrar")

        for ((topic, link) in listOf(
            "linearLLMMBtn" to R.string.tur_mis_licencias,
            "linearPPFFBtn" to R.string.tur_seguros,
            "linearBBFFBtn" to R.string.tur_solicitud_bonos,
        )) {
            t.openDrawerItem("Agenda tu hora")
            t.clickId(topic)
            assertTrue(t.shows(t.app.getString(link)))
        }
        // family benefits' trip modification row opens its page
        t.click(t.app.getString(R.string.tur_modificacion_viaje))
        assertEquals(t.app.getString(R.string.url_modificacion_viaje), shadowOf(t.byId("webview_turnomovil") as WebView).lastLoadedUrl)
        t.openDrawerItem("Agenda tu hora")
        t.clickId("linearOOSSBtn")
        t.clickId("otrosAgendaBtn")

        // the toolbar's search filters the branches by name
        assertTrue(t.shows("SUCURSAL PROVIDENCIA"))
        // its icon inside the toolbar's search item (the item's SearchView carries the same id)
        val search = t.byId("search_button") as ViewGroup
        t.tap((search.getChildAt(0) as ViewGroup).findViewById(R.id.search_button))
        t.type("search_src_text", "santiago")
        assertTrue(!t.shows("SUCURSAL PROVIDENCIA"))
        t.click("SUCURSAL SANTIAGO CENTRO")
        // the branch's template (ben's sample data) filled with a token the backend issued to this member
        val page = shadowOf(t.byId("webview_turnomovil") as WebView).lastLoadedUrl
        val token = Regex("[?&]t=([^&]*)").find(page)!!.groupValues[1]
        assertEquals("12345678", t.backend.tokens[token])
        assertEquals("https://turnos.example.org/?s=101&t=$token&u=María José González Pérez 12345678-5", page)
        // the booking page is rebuilt with its URL on a rotation
        val rebuilt = t.rotate().getValue("AgendamientoWebview").findViewById<WebView>(R.id.webview_turnomovil)
        assertEquals(page, shadowOf(rebuilt).lastLoadedUrl)
    }
}
