package cl.rentabex.mobile.droid.ui.turismo.view.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AlojamientoAdapter
import cl.rentabex.mobile.droid.ui.cytavan.hold
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import rentabex.cla.R
import support.AppTest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The tourism jobs from the launcher: booking a centre (search, hold, summary, confirmation, detail
 * and e-mail), and the member's bookings (detail, payment page, withdrawal with a reason).
 */
@RunWith(RobolectricTestRunner::class)
class TurismoTest {

    private fun AppTest.openTurismo() {
        login("12345678-5", "Clave2024")
        // the welcome message comes over the home after the sidebar's calls
        settle { backend.log.any { it.endsWith("mensajes/bienvenida") } }
        settle()
        if (shows("BIENVENIDO A MÁS CAJA")) clickId("x_cerrar")
        openDrawerItem("Turismo")
    }

    private fun AppTest.turismo(): JsonObject = backend.data.getAsJsonObject("turismo")

    /** The centre's search for those dates (dd/MM/yyyy). */
    private fun AppTest.search(from: String, to: String) {
        (byId("textoFechaDesde") as TextView).text = from
        (byId("textoFechaHasta") as TextView).text = to
        clickId("botonBuscar")
    }

    private fun inDays(days: Int): String {
        val c = Calendar.getInstance()
        c.add(Calendar.DAY_OF_YEAR, days)
        return SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(c.time)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    fun bookACentre() = AppTest().use { t ->
        t.openTurismo()
        assertTrue(t.shows("Centro Vacacional el Quisco"))
        // After a search with a room chosen, dates with every room taken get the screen's own message and no "Seleccionar".
        t.click("Centro Vacacional Pucon")
        t.search(inDays(10), inDays(12))
        t.tap((t.byId("recyclerViewHabitaciones") as RecyclerView).getChildAt(0).findViewById(R.id.botonMas))
        // a new search with rooms shows only the disabled "Seleccionar" until a unit is chosen
        t.search(inDays(20), inDays(22))
        assertTrue(t.byId("botonSeleccionarDeshabilitado").isShown)
        assertEquals(View.GONE, t.top().findViewById<View>(R.id.botonSeleccionarHabilitado).visibility)
        t.tap((t.byId("recyclerViewHabitaciones") as RecyclerView).getChildAt(0).findViewById(R.id.botonMas))
        assertTrue(t.byId("botonSeleccionarHabilitado").isShown)
        assertEquals(View.GONE, t.top().findViewById<View>(R.id.botonSeleccionarDeshabilitado).visibility)
        t.search("20/01/2030", "22/01/2030")
        assertTrue(t.shows(t.app.getString(R.string.tur_sin_disponibilidad)))
        assertTrue(!t.shows(t.app.getString(R.string.tur_seleccionar)))
        t.top().onBackPressed()
        t.settle()

        t.click("Centro Vacacional el Quisco")
        assertTrue(t.shows("La piscina exterior funciona de diciembre a marzo."))
        assertTrue(t.shows(t.app.getString(R.string.tur_alertas_centro)))
        assertTrue(t.byId("textoMensaje").bottom <= t.byId("btnOk").top)
        t.clickId("btnOk")
        (t.byId("textoFechaDesde") as TextView).text = inDays(10)
        (t.byId("textoFechaHasta") as TextView).text = inDays(12)
        // 3 guests in a double room and the cabin
        repeat(2) { t.clickId("botonMas") }
        t.clickId("botonBuscar")
        val rooms = t.byId("recyclerViewHabitaciones") as RecyclerView
        t.tap(rooms.getChildAt(0).findViewById(R.id.botonMas))
        // the double alone is short of room: the alert's white panel, not the whole screen, its words before "Ok"
        t.click(t.app.getString(R.string.tur_seleccionar))
        val ok = t.byId("btnOk")
        assertTrue(t.shows(t.app.getString(R.string.excede_capacidad)) && t.byId("textoMensaje").bottom <= ok.top)
        assertTrue((ok.parent as View).height < ok.rootView.height)
        t.clickId("btnOk")
        t.tap(rooms.getChildAt(1).findViewById(R.id.botonMas))
        t.click(t.app.getString(R.string.tur_seleccionar))
        assertEquals(1, t.turismo().getAsJsonArray("simulaciones").size())
        // the hold's delete dialog shows its outline Cancelar on one line; Cancelar keeps the hold
        t.clickId("btnEliminar")
        assertEquals(1, (t.byId("btnCancel") as TextView).lineCount)
        t.clickId("btnCancel")

        t.click(t.app.getString(R.string.tur_acepto))
        t.clickId("chbx_term_y_cond")
        t.click(t.app.getString(R.string.tur_reservar))

        val booking = t.turismo().getAsJsonArray("reservas").last().asJsonObject
        assertEquals("RESERVADA", booking.get("estado").asString)
        assertEquals(2 * (38000 + 78000), booking.get("montoPagar").asInt)
        assertTrue(t.shows(booking.get("codigoRsv").asString))
        val mail = t.turismo().getAsJsonArray("correos").single().asJsonObject
        assertTrue(mail.toString().contains("maria.gonzalez@correo.cl"))
        assertTrue(mail.toString().contains(booking.get("codigoRsv").asString))
        // the guests the mail counts are the booking's
        assertTrue(mail.toString().contains("capacidadMax=3;;"))
    }

    @Test
    fun roomCountKeptWhenTheRowIsBoundAgain() = AppTest().use { t ->
        t.openTurismo()
        t.click("Centro Vacacional Pucon")
        t.search(inDays(10), inDays(12))
        val rooms = t.byId("recyclerViewHabitaciones") as RecyclerView
        t.tap(rooms.getChildAt(0).findViewById(R.id.botonMas))
        // the row scrolled away and back is bound again; plus then counts on from 1
        rooms.adapter!!.notifyDataSetChanged()
        t.settle()
        t.tap(rooms.getChildAt(0).findViewById(R.id.botonMas))
        assertEquals("2", rooms.getChildAt(0).findViewById<TextView>(R.id.cantidadAlojamiento).text.toString())
        assertEquals(1, (rooms.adapter as AlojamientoAdapter).seleccionados.size)
    }

    @Test
    fun payAndWithdrawABooking() = AppTest().use { t ->
        t.openTurismo()
        t.clickId("reservas")
        // the outline Volver under "No tienes reservas en proceso" shows its box untinted
        assertTrue(t.shows("No tienes reservas en proceso"))
        assertNull(t.byId("btnVolver").backgroundTintList)
        // Volver opens the tourism home
        t.clickId("btnVolver")
        assertTrue(t.shows("Centro Vacacional el Quisco"))
        t.clickId("reservas")
        t.click("Reservas pagadas")
        t.click("RSV-4101")

        t.clickId("btnPagarReserva")
        t.clickId("btnOk")
        val page: Intent = t.outside.last()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://sucursal.example/mi-sucursal/pago-turismo", page.dataString)

        t.clickId("txtDesistirReservas")
        (t.byId("inputMotivosDesistir") as Spinner).setSelection(1)
        t.clickId("btnDesistirReserva")
        t.clickId("btnOk")
        // the confirmation (the home's alert; a loading dialog was opened after it)
        val alert = (t.top() as FragmentActivity).supportFragmentManager.findFragmentByTag("TurismoAlert") as DialogFragment
        assertTrue(alert.dialog!!.isShowing)
        assertEquals(t.app.getString(R.string.reserva_warning_green), alert.dialog!!.findViewById<TextView>(R.id.tvContent).text.toString())

        val booking = t.turismo().getAsJsonArray("reservas").first { it.asJsonObject.get("idRsv").asInt == 4101 }.asJsonObject
        assertEquals("DESISTIDA", booking.get("estado").asString)
        assertEquals("Motivos de salud", booking.getAsJsonObject("desistimiento").get("motivo").asString)
        assertEquals("DESISTIMIENTO_TURISMO", t.turismo().getAsJsonArray("correos").single().asJsonObject.get("typeMessage").asString)

        // the member leaves the app while the alert shows: once its 10 s are up it still closes itself
        assertTrue(alert.isAdded)
        t.leave()
        Thread.sleep(10_500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull((t.top() as FragmentActivity).supportFragmentManager.findFragmentByTag("TurismoAlert"))
        // the withdrawal screen, kept under the home, is rebuilt with its centre and room on a rotation
        val withdrawal = t.rotate().getValue("DesistirReservaFragment")
        assertTrue(listOf(withdrawal).hold("CENTRO VACACIONAL EL QUISCO") && listOf(withdrawal).hold("1x Habitación doble"))
    }
}
