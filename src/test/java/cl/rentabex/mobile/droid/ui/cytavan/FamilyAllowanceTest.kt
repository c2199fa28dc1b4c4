/*
 * Runs the family allowance feature end to end under Robolectric through AppTest. Each test builds
 * its own AppTest inside use, signs in with the allowance helper and opens the feature from the
 * home entry. It then moves through the screens by visible text or view id. Results are checked in
 * two places: on screen, and in the JSON that cyt() and backend expose. Rotation checks search the
 * views in the values of the map that rotate() returns, picking each rebuilt screen by a view id
 * only that screen has.
 */
package cl.rentabex.mobile.droid.ui.cytavan

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.net.URL
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rentabex.cla.R
import support.AppTest

/**
 * Family allowance from the launcher: the member logs in, taps "Asignación familiar" on the home
 * and goes on from its menu, against the backend replacement's sample data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = SCREEN)
class FamilyAllowanceTest {

    /**
     * The default credentials are the first sample member's. currentBracket passes another
     * member's RUT and password. The sign-in comes first, then the home entry is tapped.
     */
    private fun AppTest.allowance(rut: String = "12345678-5", password: String = "Clave2024") {
        enter(rut, password)
        homeEntry("Asignación familiar")
    }

    @Test
    fun myDependents() = AppTest().use { t ->
        t.allowance()
        t.tap("Mis cargas familiares")
        // Waiting for the first name lets the list load before the onScreen checks of the other
        // two dependents, which are made at once.
        t.waitFor("Catalina Perez")
        assertTrue(t.onScreen("Tomas Perez"))
        assertTrue(t.onScreen("Rosa Soto"))
        assertFalse(t.view("tvStatus").isShown) // no code fills it
    }

    @Test
    fun removedDependentsAreGoneAndTheNoDependentsScreenShows() = AppTest().use { t ->
        t.allowance()
        t.tap("Eliminación de cargas")
        t.waitFor("Perez Rojas Catalina")
        // Choosing the remove-all option must bring up the member's mail from the sample data
        // before the step is left.
        t.tapId("layoutDeleteAll")
        assertTrue(t.onScreen("maria.gonzalez@correo.cl"))
        t.tapId("btnNext")
        t.check("checkStatement")
        t.tapId("btnDeleteAll")
        t.tap("Eliminar")
        t.waitFor("¡Solicitud enviada!")

        // single() fails unless exactly one removal request was stored. Its nested list of 3
        // matches the three dependents shown in myDependents.
        val request = t.cyt().getAsJsonArray("extinciones").single().asJsonObject
        assertEquals("ENVIADA", request.get("estado").asString)
        assertEquals(3, request.getAsJsonArray("extinciones").size())
        // Every stored dependent must be marked EXTINGUIDA, which is why reopening the list below
        // lands on the no-dependents title.
        assertTrue(t.cyt().getAsJsonArray("cargas").all { it.asJsonObject.get("estado").asString == "EXTINGUIDA" })

        t.tap("Volver al inicio")
        t.homeEntry("Asignación familiar")
        t.tap("Mis cargas familiares")
        t.waitFor(t.app.getString(R.string.cyt_sin_cargas_titulo))
    }

    @Test
    fun removalStepsItsDatePickerAndItsSuccessOutliveARotation() = AppTest().use { t ->
        t.allowance()
        t.tap("Eliminación de cargas")
        t.waitFor("Perez Rojas Catalina")
        t.tapId("layoutDeleteAll")
        t.tapId("btnNext")
        t.tapId("layoutPeriodFrom")
        // Both values are taken from the device's current date. The formatter pads day and month
        // to two digits, with a four-digit year.
        val tomorrow = LocalDate.now().plusDays(1)
        val date = { d: LocalDate -> d.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) }
        // rotated with the date picker open: steps 1 and 2 are rebuilt with what they were given
        var restored = t.rotate()
        val step1 = restored.values.first { it.findViewById<View>(R.id.btnNext) != null }
        assertEquals("Comercial los Andes Limitada", step1.findViewById<TextView>(R.id.textBusiness).text.toString())
        val step2 = restored.values.first { it.findViewById<View>(R.id.btnDeleteAll) != null }
        // No date was chosen, so step 2's period start already shows tomorrow when it is rebuilt.
        assertEquals(date(tomorrow), step2.findViewById<TextView>(R.id.textPeriodFrom).text.toString())
        // and the picker keeps its bounds: five days back to tomorrow
        val fragments = (t.top() as FragmentActivity).supportFragmentManager
        // The picker is looked up by its fragment tag after the rotation. The casts fail the test
        // if it is not a DatePickerDialog.
        val picker = (fragments.findFragmentByTag("datePicker") as DialogFragment).dialog as DatePickerDialog
        assertTrue(picker.isShowing)
        // minDate and maxDate are epoch milliseconds, so they are turned into local dates in the
        // system zone before being compared with LocalDate.now().
        val day = { ms: Long -> Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate() }
        assertEquals(LocalDate.now().minusDays(5), day(picker.datePicker.minDate))
        assertEquals(tomorrow, day(picker.datePicker.maxDate))
        // The negative button closes the picker without changing the period.
        t.tap(picker.getButton(DialogInterface.BUTTON_NEGATIVE))

        // the sidebar is back at its home: the removal again, to its success screen
        t.homeEntry("Asignación familiar")
        t.tap("Eliminación de cargas")
        t.waitFor("Perez Rojas Catalina")
        t.tapId("layoutDeleteAll")
        t.tapId("btnNext")
        t.check("checkStatement")
        t.tapId("btnDeleteAll")
        t.tap("Eliminar")
        t.waitFor("¡Solicitud enviada!")
        // The folio is read before rotating so that the rebuilt success screen can be compared
        // with it.
        val folio = (t.view("textFolioNumber") as TextView).text.toString()
        restored = t.rotate() // the success screen keeps its folio and date
        val success = restored.values.first { it.findViewById<View>(R.id.textFolioNumber) != null }
        assertEquals(folio, success.findViewById<TextView>(R.id.textFolioNumber).text.toString())
        // The expiration date on the success screen equals the period start, tomorrow.
        assertEquals(date(tomorrow), success.findViewById<TextView>(R.id.textExpirationDate).text.toString())

        val request = t.cyt().getAsJsonArray("extinciones").single().asJsonObject
        assertEquals("ENVIADA", request.get("estado").asString)
        // The stored request carries the sample company's values and the mail that the first step
        // showed.
        assertEquals(76123456, request.get("empresaRut").asInt)
        assertEquals(10, request.get("semSucemp").asInt)
        assertEquals("maria.gonzalez@correo.cl", request.get("mail").asString)
        assertEquals(3, request.getAsJsonArray("extinciones").size())
    }

    @Test
    fun acceptedIncomesGiveTheBracketAndTheConfirmationMail() = AppTest().use { t ->
        t.allowance()
        t.tap("Consulta y regularización de tramos")
        // 2025 is a period whose incomes can be accepted directly. Its list ends at Junio´25,
        // which matches the January to June range in the result text.
        t.tap("2025")
        t.select("spinnerContrato", "Indefinido")
        t.tap("Continuar")
        t.waitFor("Junio´25")
        t.typeIn("email", "maria@correo.cl")
        t.check("declaraCheckBox")
        t.tap("Aceptar ingresos")
        t.waitFor("Ya registramos tu tramo de asignación familiar")
        // Amounts use dots as thousands separators. The text gives the average, the bracket letter
        // and the amount per dependent.
        assertTrue(t.onScreen("Tu ingreso promedio de enero de 2025 a junio de 2025 es de \$647.000. " +
            "Quedaste en el tramo B, con un monto de \$13.505 por carga."))

        // Exactly one stored period must have periodo 2025. After acceptance it carries estado
        // Aceptado and the same bracket B as the text.
        val period = t.cyt().getAsJsonArray("tramos").map { it.asJsonObject }.single { it.get("periodo").asString == "2025" }
        assertEquals("Aceptado", period.get("estado").asString)
        assertEquals("B", period.get("tramo").asString)
        // The newest entry in the mail list is the confirmation, addressed to the mail typed on
        // the form.
        val mail = t.backend.section("cytavan").getAsJsonArray("correos").last().asJsonObject
        assertEquals("maria@correo.cl", mail.get("to").asString)

        // a rotation rebuilds the result with its title, its description and its options
        val restored = t.rotate().values
        assertTrue(restored.hold("Ya registramos tu tramo de asignación familiar"))
        assertTrue(restored.hold("Tu ingreso promedio de enero de 2025 a junio de 2025 es de \$647.000. " +
            "Quedaste en el tramo B, con un monto de \$13.505 por carga."))
        // The thanks text stays hidden on the rebuilt result.
        assertEquals(View.GONE, restored.firstNotNullOf { it.findViewById<View>(R.id.thanksTv) }.visibility)
    }

    @Test
    fun declaredIncomeWithItsDocumentCreatesTheRequest() = AppTest().use { t ->
        t.allowance()
        t.tap("Consulta y regularización de tramos")
        // 2026, unlike 2025, is taken through Regularizar to declare incomes.
        t.tap("2026")
        t.select("spinnerContrato", "Indefinido")
        t.tap("Continuar")
        t.tap("Regularizar")
        t.tap("No tuve ingresos")
        t.select("spinnerDate", "Julio 2026")
        t.typeIn("etIncome", "700000")
        t.tap("Adjuntar documento")
        t.tap("Cargar archivo")
        // answerPicker supplies the named file to the system file picker the upload opened.
        // waitFor then holds until its name is listed.
        t.answerPicker("cotizaciones.pdf")
        t.waitFor("cotizaciones.pdf")
        t.tapId("btnView") // the viewer gets the address the backend serves the PDF from
        // outside holds the intents the app sent out. The newest ACTION_VIEW is the one btnView
        // just sent.
        val viewer = t.outside.last { it.action == Intent.ACTION_VIEW }
        // The URL is fetched, and its bytes are read as ISO-8859-1 so that each byte maps to one
        // character. The content must start with the PDF header.
        assertTrue(viewer.type == "application/pdf" && String(URL(viewer.dataString).readBytes(), Charsets.ISO_8859_1).startsWith("%PDF"))
        t.typeIn("email", "maria@correo.cl")
        t.check("declaraCheckBox")
        t.tap("Enviar solicitud")

        // The ticket number is taken from the single stored request to build the text the ticket
        // screen must show.
        val request = t.cyt().getAsJsonArray("solicitudes").single().asJsonObject
        t.waitFor("Tu número de ticket es " + request.get("ticket").asString)
        assertEquals(1, t.cyt().getAsJsonArray("documentos").size())
        // a rotation rebuilds the ticket screen with its number
        assertTrue(t.rotate().values.hold("Tu número de ticket es " + request.get("ticket").asString))
    }

    @Test
    fun editedIncomesWithADocumentReplacedCreateTheRequest() = AppTest().use { t ->
        val toIncomes = {
            t.tap("Consulta y regularización de tramos")
            t.tap("2026")
            t.select("spinnerContrato", "Plazo fijo")
            t.tap("Continuar")
            t.tap("Regularizar")
            t.tap("Sí tuve ingresos")
        }
        t.allowance()
        toIncomes()
        assertTrue(t.onScreen("TOTAL")) // the total card's header
        // The total card is the last child of rvItem.
        val card = (t.view("rvItem") as ViewGroup).let { it.getChildAt(it.childCount - 1) }
        assertFalse(card.findViewById<View>(R.id.tvTotal).isShown) // folded: the total shows with the detail
        // Tapping a month's row opens that month's income edit.
        t.tap("Marzo´26")
        // a rotation rebuilds the month's edit with its title and incomes
        val edit = t.rotate().values.first { it.findViewById<View>(R.id.etSalary1) != null }
        assertEquals("Editar rentas de Marzo 2026", edit.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("\$670.000", edit.findViewById<TextView>(R.id.etSalary1).text.toString())
        // the sidebar is back at its home: to the month's edit again
        t.homeEntry("Asignación familiar")
        toIncomes()
        t.tap("Marzo´26")
        // The first field replaces March's 670000 with 720000. The second adds 35000 as another
        // income.
        t.typeIn("etSalary1", "720000")
        t.typeIn("etSalary2", "35000")
        t.tap("Guardar")
        // The total card is looked up again after saving rather than reusing card.
        val total = (t.view("rvItem") as ViewGroup).let { it.getChildAt(it.childCount - 1) }
        t.tap(total) // opened: the rows under TOTAL are the sums of the months' rows
        val sums = listOf(R.id.tvSubTotal1, R.id.tvSubTotal2, R.id.tvSubTotal3, R.id.tvSubTotal4, R.id.tvSubTotal5, R.id.tvTotal)
            .map { total.findViewById<TextView>(it).text.filter(Char::isDigit).toString().toLong() }
        // Only the first two rows carry amounts. The 35000 in the second row is the etSalary2
        // value just saved.
        assertEquals(listOf(8115500L, 35000L, 0L, 0L, 0L), sums.take(5)) // Remuneraciones (07-2025 to 06-2026), Otras ...
        // The sixth value, the total, must equal the sum of the five subtotals.
        assertEquals(sums[5], sums.take(5).sum())
        t.tap("Adjuntar documento")
        t.tap("Cargar archivo")
        t.answerPicker("liquidacion-equivocada.pdf")
        t.waitFor("liquidacion-equivocada.pdf")
        // Deleting the wrong file and confirming removes it from the stored documents, so that
        // list is empty before the replacement is attached.
        t.tapId("btnDel")
        t.tap("Eliminar")
        assertTrue(t.cyt().getAsJsonArray("documentos").isEmpty)
        t.tap("Adjuntar documento")
        t.tap("Cargar archivo")
        t.answerPicker("liquidacion-marzo.pdf")
        t.waitFor("liquidacion-marzo.pdf")
        t.typeIn("email", "maria@correo.cl")
        t.check("declaraCheckBox")
        t.tap("Enviar solicitud")

        val request = t.cyt().getAsJsonArray("solicitudes").single().asJsonObject
        t.waitFor("Tu número de ticket es " + request.get("ticket").asString)
        // Only the replacement document is left with the request.
        assertEquals(1, t.cyt().getAsJsonArray("documentos").size())
    }

    @Test
    fun currentBracket() = AppTest().use { t ->
        t.allowance("15678234-3", "Segura2024")
        t.tap("Mi tramo vigente")
        t.waitFor("Tramo C")
        assertTrue(t.onScreen("\$4.267"))
        assertTrue(t.onScreen("Servicios del Biobio Spa"))

        // how the bracket is worked out: its dialog names it and explains it
        t.tap("¿Cómo se calcula mi tramo?")
        assertTrue(t.onScreen("¿Cómo se calcula mi tramo?"))
        // The dialog's explanation is the string resource cyt_como_se_calcula_detalle, so the test
        // follows the resource's wording.
        assertTrue(t.onScreen(t.app.getString(R.string.cyt_como_se_calcula_detalle)))
    }
}
