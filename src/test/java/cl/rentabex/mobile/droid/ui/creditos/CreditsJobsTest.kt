/*
 * Drives the launcher under Robolectric through the credit, savings and portability screens. Each
 * test logs in through home, taps menu entries by their text, and then checks what the screens
 * show and what the backend's JSON data holds afterwards. Every test body runs inside job, which
 * on failure prints the visible texts of the top fragment or dialog and the backend's request log
 * before rethrowing. Tests that need other data change app.backend.data before home logs in, so
 * the screens read the changed values. member, wide and lastRowShows read from whatever screen is
 * on top when they are called.
 */
package cl.rentabex.mobile.droid.ui.creditos

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cl.rentabex.mobile.droid.ui.cytavan.hold
import cl.rentabex.mobile.droid.ui.cytavan.select
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import rentabex.cla.R
import support.AppTest
import java.io.File
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.TimeZone

/**
 * The credits, savings and portability jobs from the launcher, as a member reaches them: log in,
 * the home menu's "Créditos" or "Ahorro" button, then the option of that menu.
 */
@RunWith(RobolectricTestRunner::class)
class CreditsJobsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own AppTest and backend
     * data.
     */
    private val app = AppTest()

    /**
     * Runs after each test, whether it passed or failed, so the next test starts from a closed
     * app.
     */
    @After
    fun stop() = app.close()

    /** Logs in and taps the home menu button labelled [title] (the round button beside the label). */
    private fun home(title: String, rut: String = "12345678-5", password: String = "Clave2024") {
        // Every caller must go through this login first, since the other helpers read the screen
        // it leads to.
        app.login(rut, password)
        // Closes any dialog left over from the login so the search below walks the home screen
        // itself.
        ShadowDialog.getLatestDialog()?.dismiss()
        // Depth-first search for a group whose direct children include a shown label reading
        // exactly title and a FloatingActionButton. If the label's group has no such button, the
        // search goes on into the children.
        fun find(v: View): View? {
            if (v !is ViewGroup) return null
            val kids = (0 until v.childCount).map { v.getChildAt(it) }
            if (kids.any { it is TextView && it.isShown && it.text.toString() == title })
                kids.firstOrNull { it is FloatingActionButton }?.let { return it }
            return kids.firstNotNullOfOrNull { find(it) }
        }
        // Failing here names the missing title in the message, so the failure is clear before any
        // tap is attempted.
        app.tap(find(app.top().window.decorView) ?: throw AssertionError("no home button $title"))
    }

    /** Runs [steps]; on failure prints the texts of the screen on top (the last fragment or dialog). */
    private fun job(steps: () -> Unit) {
        // Catching Throwable also catches assertion errors, so failed checks get the screen dump
        // too.
        try {
            steps()
        } catch (e: Throwable) {
            // The latest dialog counts only while it is showing; otherwise the last fragment's
            // view is walked.
            val d = ShadowDialog.getLatestDialog()
            val top = (app.top() as FragmentActivity).supportFragmentManager.fragments.lastOrNull()
            println("--- failed on " + top?.javaClass?.simpleName + (if (d?.isShowing == true) " (dialog)" else ""))
            fun walk(v: View) {
                if (!v.isShown) return
                // Ids of 0 or less give no name. A resource name lookup that throws also gives
                // none, so the dump never fails on an id.
                val id = if (v.id > 0) try { "#" + v.resources.getResourceEntryName(v.id) } catch (x: Exception) { "" } else ""
                if (v is TextView && v.text.isNotEmpty()) println("   " + v.text + " " + id)
                else if (v.isClickable && id.isNotEmpty()) println("   [$id]")
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            (if (d?.isShowing == true) d.window?.decorView else top?.view)?.let { walk(it) }
            // The request log shows which backend calls the app made before the failure.
            println("--- requests " + app.backend.log)
            // Rethrown unchanged, so the test still fails with its own error.
            throw e
        }
    }

    /**
     * Reads the credits section by RUT without the check digit. Gson returns null for a missing
     * key, so an unknown RUT fails on the next call.
     */
    private fun member(rut: String): JsonObject =
        app.backend.data.getAsJsonObject("creditos").getAsJsonObject("afiliados").getAsJsonObject(rut)

    /** The views [ids] of the screen on top have a width (none squeezed out of its row by the view before it). */
    private fun wide(vararg ids: String) = ids.forEach { id ->
        val screen = (app.top() as FragmentActivity).supportFragmentManager.fragments.last().requireView()
        // The id is looked up by name in the app's resources. The width is read from the last
        // fragment, which must already have a view, since requireView throws otherwise.
        assertTrue("$id has no width", screen.findViewById<View>(app.app.resources.getIdentifier(id, "id", app.app.packageName)).width > 0)
    }

    /** The last row (the rate) of the credit card on screen, [rate], has a height: the pager is as tall as its card. */
    private fun lastRowShows(rate: String) {
        val pager = app.byId("viewPager") as ViewPager2
        // Child 0 of a ViewPager2 is its inner RecyclerView. The card is the holder at the current
        // page, and !! fails if that card is not laid out.
        val card = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        val row = card.findViewById<TextView>(R.id.textViewInterestRateValue)
        assertEquals(rate, row.text.toString())
        assertTrue("the rate row has no height", row.height > 0)
    }

    @Test
    fun myCreditsAndInstalments() = job {
        home("Créditos")
        app.click("Mis créditos")
        // Waits until the first credit's number shows before reading the list.
        app.settle { app.shows("40019876") }
        // newest first: the health credit granted in 2024
        assertTrue(app.shows("Tipo de crédito: Salud"))
        assertFalse(app.top().findViewById<View>(R.id.textTipoFondo).isShown) // no code fills it
        // to the second credit's dot and back: the detail opens the credit on screen
        lastRowShows("1.19%")
        val dots = app.byId("dots") as TabLayout
        app.tap(dots.getTabAt(1)!!.view)
        lastRowShows("1.49%")
        // Returns to the first dot so the detail below belongs to the first credit.
        app.tap(dots.getTabAt(0)!!.view)
        app.click("Ver detalle")
        assertTrue(app.shows("N° 40019876"))
        // The first instalment of six, with its state column wide enough to show its text.
        assertTrue(app.shows("1 de 6"))
        wide("textViewDuesState")
        assertTrue(app.shows("pagada"))
    }

    @Test
    fun simulationOfferContactDataAndRegistration() = job {
        home("Créditos")
        app.click("Simular crédito")
        app.click("Cerrar") // the pre-approved amount's notice
        // out of range (under the code's minimum, over 60 instalments): the button stays off
        app.type("editTextMonto", "10000")
        app.type("editTextCuota", "24")
        assertFalse(app.byId("botonSimular").isEnabled)
        app.type("editTextMonto", "1000000")
        app.type("editTextCuota", "61")
        assertFalse(app.byId("botonSimular").isEnabled)
        app.type("editTextCuota", "24")
        assertTrue(app.byId("botonSimular").isEnabled)
        wide("popupSeguro", "popupCesantia", "popupRenta")
        // The simulation waits for the offer's button before its amounts are read.
        app.clickId("botonSimular")
        app.settle { app.shows("Lo quiero") }
        // 1.000.000 at PRVS's monthly 1,49% in 24 instalments plus the data file's premiums
        assertTrue(app.shows("$50.316"))
        assertTrue(app.shows("1.49%"))
        wide("queEsCae", "queEsTasaMensual", "queEsTasaAnual")
        app.click("Lo quiero")
        wide("campoTelefono")
        // sent with the phone's clock at 16 h, whatever the hour here
        val zone = TimeZone.getDefault()
        // Shifts the default zone so the local clock reads 16 h: at 10 h UTC the offset is +6. The
        // offset ranges from +16 at 0 h UTC down to −7 at 23 h, so it stays within ZoneOffset's
        // ±18 limit.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(16 - LocalTime.now(ZoneOffset.UTC).hour)))
        // Taken while the shifted zone is the default, so it reads the same 16 h clock as the app.
        // The nanoseconds are dropped to match the stored whole seconds.
        val sent = LocalDateTime.now().withNano(0)
        // Restored in finally so a failed click does not leave later tests in the shifted zone.
        try { app.click("Enviar datos") } finally { TimeZone.setDefault(zone) }
        assertTrue(app.shows("Solicitud enviada"))
        // the request carries the instalment the result showed and the time it was sent
        val request = member("12345678").getAsJsonArray("simulaciones").single().asJsonObject
        assertEquals(50316, request.get("MontoCuota").asInt)
        val stored = LocalDateTime.parse(request.get("FechaHoraCreacion").asString, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        // The stored time may be up to a minute after the moment noted before the click.
        assertTrue("stored $stored, sent $sent", stored in sent..sent.plusMinutes(1))
    }

    @Test
    fun healthCreditSwitchMovementsAndInformation() = job {
        // Set before login so the health credit screens read this balance.
        member("12345678").getAsJsonObject("creditoSalud").addProperty("saldo", 55000)
        home("Créditos")
        app.click("Crédito de salud")
        assertTrue(app.shows("Desactivado"))
        wide("textStatus")
        app.clickId("layoutStatus")
        assertTrue(app.shows("Activado"))
        // Switching to Activado is expected to store perCreeme as 0 in the backend data.
        assertEquals(0, member("12345678").getAsJsonObject("creditoSalud").get("perCreeme").asInt)
        app.click("Ver movimientos")
        assertTrue(app.shows("Farmacia"))
        assertTrue(app.shows("12/03/2024"))
        wide("textTotal")
        app.top().onBackPressed()
        // Settles after going back so the health credit screen is on top again before its next
        // option is tapped.
        app.settle()
        app.click("Más información")
        assertTrue(app.shows("¿Cómo funciona el crédito de salud?"))
        // The expected sums of 330.000 and 165.000 are six and three times the 55.000 balance set
        // above.
        assertTrue(app.shows("Puedes usar hasta $330.000 en centros médicos y hasta $165.000 en farmacias, con un cupo mensual de $55.000."))
    }

    @Test
    fun excessPaymentsToTheMandate() = job {
        home("Créditos")
        app.click("Mis pagos en exceso")
        assertTrue(app.shows("$47.500"))
        app.click("Solicitar devolución")
        app.clickId("layoutActualizarMandato")
        assertTrue(app.shows("Solicitud ingresada"))
        // The refund request is checked through the account type stored in the member's mandate.
        assertEquals("CUENTA VISTA", member("12345678").getAsJsonObject("mandato").get("Cuenta").asString)
    }

    @Test
    fun noExcessBalance() = job {
        // A second member whose data has no excess balance.
        home("Créditos", "15678234-3", "Segura2024")
        app.click("Mis pagos en exceso")
        assertTrue(app.shows("No tienes saldo a favor"))
    }

    @Test
    fun savingsAccountsAndStatements() = job {
        home("Ahorro")
        app.click("Cuenta de ahorro vivienda")
        app.settle { app.shows("1300045871") }
        assertTrue(app.shows("$850.000"))
        app.click("Cartola cuatrimestral")
        assertTrue(app.shows("Tu cartola cuatrimestral está disponible"))
        app.click("Ver cartola")
        // The last intent sent outside the app must carry the PDF type.
        assertEquals("application/pdf", app.outside.last().type)
    }

    @Test
    fun dailyStatement() = job {
        home("Ahorro")
        app.click("Cuenta de ahorro vivienda")
        app.click("Cartola diaria")
        // no period chosen: the code's own check asks for the start
        app.click("Ver cartola")
        // The message comes from the app's own check, since no request is sent without a start
        // date.
        assertTrue(app.shows("Elige la fecha de inicio"))
        wide("imgCalendarFrom", "imgCalendarUntil")
        for (field in listOf("layoutPeriodFrom", "layoutPeriodUntil")) { // today, the pickers' default
            app.clickId(field)
            // The date pickers are platform AlertDialogs, so their positive button confirms the
            // shown date.
            app.tap((ShadowDialog.getLatestDialog() as android.app.AlertDialog)
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        }
        app.click("Ver cartola")
        assertEquals("application/pdf", app.outside.last().type)
    }

    @Test
    fun withdrawalToTheKeptAccount() = job {
        home("Ahorro")
        app.click("Cuenta de ahorro vivienda")
        // Waits for the account number before starting the withdrawal.
        app.settle { app.shows("1300045871") }
        app.click("Realizar giro")
        app.click("Continuar con otro banco")
        // step two: the destination account the member already has
        assertTrue(app.shows("Paso 2: cuenta de destino"))
        assertTrue(app.shows("BANCO DEL ESTADO"))
        assertTrue(app.shows("CUENTA VISTA"))
        wide("icCerrar")
        // The kept account is chosen. The close icon is checked again on the next step, which must
        // also fit it.
        app.clickId("btnMandato")
        wide("icCerrar")
        app.type("enterAmmountToTranfer", "100000")
        app.clickId("btnNextStep")
        // step four: the declarations and the password, checked again by the server: a wrong
        // one is refused and nothing is requested
        assertTrue(app.shows("$100.000"))
        wide("icCerrar", "textDeclaraTitular", "textDeclaraConocer")
        app.clickId("declaraSerTitular")
        app.clickId("declaraConocer")
        app.type("etPassCuentaBancaria", "Mala2024")
        app.clickId("buttonSolicitaPago")
        assertTrue(app.shows("Clave incorrecta"))
        wide("imgPasswordError")
        // After a refused password the button is off. Typing again below is expected to turn it
        // back on, since the next click relies on it.
        assertFalse(app.byId("buttonSolicitaPago").isEnabled)
        // An empty giros list shows that the refused attempt stored no withdrawal.
        assertEquals(0, member("12345678").getAsJsonArray("giros").size())
        app.type("etPassCuentaBancaria", "Clave2024")
        app.clickId("buttonSolicitaPago")
        app.settle { app.shows("Giro solicitado") }
        assertTrue(app.shows("Giro solicitado"))
        assertEquals(100000, member("12345678").getAsJsonArray("giros").last().asJsonObject.get("monto").asInt)
    }

    @Test
    fun withdrawalToATypedAccount() = job {
        // María with no registered bank account
        app.backend.data.getAsJsonObject("cytavan").getAsJsonObject("afiliados").getAsJsonObject("12345678").remove("cuentaBancaria")
        home("Ahorro")
        app.click("Cuenta de ahorro vivienda")
        app.settle { app.shows("1300045871") }
        app.click("Realizar giro")
        app.click("Continuar con otro banco")
        // step two: her RUT filled, the bank lists to choose from, the account typed
        assertTrue(app.shows("12.345.678-5"))
        app.select("spinnerBanco", "BANCO SANTANDER")
        app.select("spinnerTipoCuenta", "CUENTA CORRIENTE")
        app.type("editTextCuenta", "99887766")
        app.type("editTextEmail", "maria.gonzalez@correo.cl")
        app.clickId("btnMandato")
        assertTrue(app.shows("BANCO SANTANDER"))
        app.type("enterAmmountToTranfer", "100000")
        app.clickId("btnNextStep")
        app.clickId("declaraSerTitular")
        app.clickId("declaraConocer")
        app.type("etPassCuentaBancaria", "Clave2024")
        app.clickId("buttonSolicitaPago")
        app.settle { app.shows("Giro solicitado") }
        assertTrue(app.shows("Giro solicitado"))
        val giro = member("12345678").getAsJsonArray("giros").last().asJsonObject
        // Comparing the pair reports both the account and the bank code in a single failure
        // message.
        assertEquals("99887766" to "37", giro.get("numeroCuenta").asString to giro.get("codigoBanco").asString)
    }

    @Test
    fun blockedAccount() = job {
        // 17345912-2's session of the data file has ended
        app.backend.data.getAsJsonArray("members").map { it.asJsonObject }
            .first { it.get("rut").asString == "17345912" }.addProperty("sesionActiva", false)
        home("Ahorro", "17345912-2", "Activa2024")
        app.click("Cuenta de ahorro vivienda")
        app.click("Más información")
        assertTrue(app.shows("Tu cuenta de ahorro está bloqueada"))
    }

    @Test
    fun withdrawalInCourse() = job {
        // a withdrawal requested today
        member("15678234").getAsJsonArray("giros")[0].asJsonObject
            .addProperty("FechaSolicitud", LocalDateTime.now().withNano(0).toString() + "Z")
        home("Ahorro", "15678234-3", "Segura2024")
        app.click("Cuenta de ahorro vivienda")
        app.click("Realizar giro")
        assertTrue(app.shows("Tienes un giro en curso"))
    }

    @Test
    fun anOldWithdrawalIsNotInCourse() = job {
        // the data file's withdrawal was requested on 2024-05-31
        home("Ahorro", "15678234-3", "Segura2024")
        app.click("Cuenta de ahorro vivienda")
        app.click("Realizar giro")
        // With the data file's old date unchanged, the in-course notice must not appear.
        assertFalse(app.shows("Tienes un giro en curso"))
    }

    @Test
    fun portabilityStatus() = job {
        home("Créditos")
        app.click("Portabilidad financiera")
        // The three option buttons must each keep a width in their row.
        wide("botonVerOfertas", "botonVerEstado", "botonPreguntasFrecuentes")
        app.click("Estado de mi solicitud")
        app.click("Ver solicitud")
        assertTrue(app.shows("PF-2024-7001"))
        assertTrue(app.shows("Tenemos una oferta disponible para ti."))
        app.click("Revisar ofertas")
        // The offer opens as a PDF outside the app.
        assertEquals("application/pdf", app.outside.last().type)
    }

    @Test
    fun portabilityDocuments() = job {
        // Set before login, so the request appears as waiting to be signed and offers documents.
        member("12345678").getAsJsonObject("portabilidad").addProperty("codigo_estado", "PFIR") // to be signed
        home("Créditos")
        app.click("Portabilidad financiera")
        app.click("Estado de mi solicitud")
        app.click("Ver solicitud")
        app.click("Descargar documentos")
        // a row's "Ver documento" answers once the row was tapped
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
        fun view(row: Int) = rows.getChildAt(row).let { app.tap(it); app.tap(it.findViewById(R.id.btnVisualizar)) }
        view(0) // the certificate, a PDF: to the viewer
        val shown = app.outside.last()
        assertEquals(Intent.ACTION_VIEW to "application/pdf", shown.action to shown.type)
        // The viewer's file is read from the cache directory by the name at the end of the
        // intent's URI.
        assertTrue(File(app.app.cacheDir, shown.data!!.lastPathSegment!!).readText().contains("Saldo a portar: $1.800.000"))
        view(1) // the mandate, a text file: the document error screen
        assertTrue(app.shows("Tuvimos inconvenientes con el documento"))
        // rebuilt with its text and button on a rotation
        val rebuilt = app.rotate().values
        // rotate's views are checked whether or not they are shown, so the error screen must be
        // rebuilt with both texts.
        assertTrue(rebuilt.hold("Tuvimos inconvenientes con el documento") && rebuilt.hold("Volver atrás"))
    }

    @Test
    fun portabilityFaq() = job {
        home("Créditos")
        app.click("Portabilidad financiera")
        app.click("Preguntas frecuentes")
        wide("botonPopUp1", "botonPopUp2", "botonPopUp3", "botonPopUp4")
        // each question opens the dialog with its own answer; "Bien ok" closes it
        val answers = mapOf(
            "¿Qué es la portabilidad financiera?" to R.string.cred_faq_portabilidad_respuesta1,
            "¿Cómo ingreso una solicitud?" to R.string.cred_faq_portabilidad_respuesta2,
            "¿Cuánto demora el proceso?" to R.string.cred_faq_portabilidad_respuesta3,
            "¿Qué documentos necesito?" to R.string.cred_faq_portabilidad_respuesta4)
        // mapOf keeps insertion order, so the questions are tapped in the listed order, each after
        // the previous dialog closed.
        for ((question, answer) in answers) {
            app.click(question)
            assertTrue(app.shows(app.app.getString(answer)))
            app.click("Bien ok")
            // Bien ok must close the dialog before the next question is tapped.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
    }

    @Test
    fun portabilityWithoutRequest() = job {
        home("Créditos", "15678234-3", "Segura2024")
        app.click("Portabilidad financiera")
        app.click("Estado de mi solicitud")
        app.click("Ver solicitud")
        // This member has no portability request in the data.
        assertTrue(app.shows("No tienes solicitudes"))
    }

    @Test
    fun infoLinks() = job {
        home("Ahorro")
        app.click("Peso a peso")
        assertEquals("https://ww2.ahorro.example/peso-a-peso", app.outside.last().dataString)
        app.click("Fondos mutuos y APV")
        app.clickId("btnIngresarCuenta")
        assertEquals("https://cla.soyfocus.com", app.outside.last().dataString)
        // Goes back and settles so the Ahorro menu is on top again for the next option.
        app.top().onBackPressed()
        app.settle()
        app.click("Asesoría en inversión")
        app.clickId("buttonAgendaTuHora")
        // Asesoría opens the in-app appointment activity, not an outside intent.
        assertEquals("AgendaTuHoraWebViewActivity", app.top().javaClass.simpleName)
    }
}
