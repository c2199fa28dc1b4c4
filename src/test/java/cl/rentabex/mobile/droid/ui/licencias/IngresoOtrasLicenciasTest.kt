/*
 * Files each non-curative licence type under Robolectric, one test per distinct sequence of steps.
 * Every test goes through file. file starts the type, runs the test's own step lambda, sends with
 * bank data and checks the stored request. Meanwhile it collects any uncaught exception thrown
 * while the steps run. Steps are stacked as fragments, so inTop finds views by id name in the last
 * visible fragment of the top activity. The attach, pick and back helpers repeat the picker and
 * back-press sequences each step needs. The parents value is computed once per test instance from
 * today's date.
 */
package cl.rentabex.mobile.droid.ui.licencias

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import rentabex.cla.R
import support.AppTest
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Filing the licence types of step 1 other than the curative one (IngresoLicenciaTest), one test per
 * distinct path of steps as the code orders them (types 2, 4 and 7 take the curative path): the type
 * → employer and address → its own document steps → bank data (the last step: 4, 6 or 9 by type),
 * password, terms → "Enviar solicitud" → SolicitudRecibidaFragment shows the ticket, and the backend
 * keeps the request with that motive.
 */
@RunWith(RobolectricTestRunner::class)
class IngresoOtrasLicenciasTest {

    /**
     * Pre-natal (MOT30): licence (its help, the folio number's explanation, closed by "Cerrar") →
     * settlements before the pre-natal start (two photos picked from the files, the second over the
     * upload limit and uploaded shrunk, its view showing it) and before conception (each left, and
     * back to from the next step: the settlement is still there) → additional documents.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // photos decoded as the start command decodes them
    fun filePreNatalLicence() = file("Tipo 3: Licencia pre natal", "mot30", 4, listOf("liquidacion4.pdf")) { t ->
        t.click("Más información")
        assertTrue(t.shows("Número de folio"))
        t.click("Cerrar")
        licence(t)
        for (i in 1..2) {
            // Slots 1 and 2 each get a settlement photo; the second one's bytes are padded past
            // the upload limit.
            t.clickId("layoutUploadLiqui$i")
            t.clickId("botonCargarArchivo")
            // the second over the 10 MB limit (a photo padded to 11,000,000 bytes): uploaded shrunk
            t.answerPicker("liquidacion$i.jpg", if (i == 1) photo() else photo().copyOf(11_000_000))
            assertTrue(t.shows("liquidacion$i.jpg"))
        }
        // The backend's stored documents for the member; the last entry is the padded photo as it
        // was uploaded.
        val uploaded = t.backend.data.getAsJsonObject("licencias").getAsJsonObject("afiliados")
            .getAsJsonObject("12345678").getAsJsonArray("documentos")
        // 10_485_760 is 10 × 1024 × 1024, so the stored size must be below ten megabytes.
        assertTrue(uploaded.last().asJsonObject["size"].asInt < 10_485_760)
        t.clickId("btnLiqui2View")
        // Waits for the photo to load before asserting on it.
        t.settle { (t.byId("image_gallery") as ImageView).drawable != null }
        assertNotNull((t.byId("image_gallery") as ImageView).drawable)
        t.tap((t.byId("image_gallery").parent as View).findViewById(R.id.imgHeaderClose))
        t.clickId("btnNext")
        assertTrue(t.shows("Sube tus ultimas 3 liquidaciones de sueldo previas al mes de concepcion de tu bebé"))
        // Back and forward again at the conception step with nothing attached there.
        back(t)
        t.clickId("btnNext")
        attach(t, "layoutUploadLiqui1", "liquidacion4.pdf")
        t.clickId("btnNext")
        back(t)
        // The settlement attached at the conception step must still show after coming back to it
        // from additional documents.
        assertTrue(t.shows("liquidacion4.pdf"))
        t.clickId("btnNext")
        t.click("Omitir documentos adicionales")
    }

    /** Post-natal (MOT31): licence → the child's birth certificate (back to from the additional documents) → additional documents. */
    @Test
    fun filePostNatalLicence() = file("Tipo 3: Licencia post natal", "mot31", 4, listOf("\"N°Folio\":\"12345678\"", "\"numlicencia\":\"12345678\"")) { t ->
        licence(t)
        // The birth certificate is attached, and the flow then moves on, comes back and moves on
        // again.
        attach(t, "btnAddCertificateChild", "nacimiento.pdf")
        t.clickId("btnNext")
        back(t)
        t.clickId("btnNext")
        t.click("Omitir documentos adicionales")
    }

    /** Parental partial (MOT32): parents → child → responsible's identity card → request letter → birth certificate (back to from bank data); each file's extension beside it. */
    @Test
    fun fileParentalPartialLeave() = file("Permiso postnatal parental parcial", "mot32", 6, parents) { t ->
        parentsAndChild(t, 6)
        // Each document is an included item in the top fragment; its upload row is tapped and the
        // file is picked.
        for (doc in listOf("fResponsibleIc", "letter", "certificate")) {
            attach(t, doc, "layoutUpload", "$doc.pdf")
            // tvExt is resolved by name and searched only inside this document's view, so the same
            // id in other items is not matched.
            assertEquals("pdf", inTop(t, doc).findViewById<TextView>(t.app.resources.getIdentifier("tvExt", "id", t.app.packageName)).text.toString())
            t.clickId("btnNext")
        }
        // Back from bank data to the birth certificate step, then on again.
        back(t)
        t.clickId("btnNext")
    }

    /**
     * Parental by adoption (MOT33): as the partial one plus the court ruling, then two groups of three
     * salary settlements; the child's birth certificate is back to from the next step, the second
     * group from bank data.
     */
    @Test
    fun fileAdoptionParentalLeave() = file("Permiso postnatal parental por adopción", "mot33", 9, parents + "opinion.pdf") { t ->
        parentsAndChild(t, 9)
        // Back from the step after the child's certificate, then on again.
        back(t)
        t.clickId("btnNext")
        for (doc in listOf("fResponsibleIc", "letter", "certificate", "opinion")) {
            attach(t, doc, "layoutUpload", "$doc.pdf")
            t.clickId("btnNext")
        }
        salaries(t)
        back(t)
        // Passes the second salary group again, whose files are kept from before.
        t.tap(inTop(t, "btnNextSalaryStep3b"))
    }

    /**
     * Parental with transfer of weeks (MOT34): mother's and father's identity cards (the father's step
     * shows none of the mother's), both request letters, birth certificate, salaries; then back from bank
     * data to the birth certificate and on again.
     */
    @Test
    fun fileTransferParentalLeave() = file("Permiso postnatal parental con traspaso de semanas", "mot34", 9, parents) { t ->
        parentsAndChild(t, 9)
        // each step is added over the one before (which stays under it): its views are looked up in the top one
        for (step in listOf(listOf("fMother"), listOf("fFather"), listOf("requestLetter", "requestLetter2"), listOf("birthCert"))) {
            // The mother's card row must not show on the father's step, although the mother's step
            // stays underneath it.
            if (step == listOf("fFather")) assertFalse(inTop(t, "rMother").isShown)
            for (doc in step) attach(t, doc, "fieldAttachContainer", "$doc.pdf")
            t.tap(inTop(t, "stepButton"))
        }
        salaries(t)
        // Three backs from bank data pass the two salary steps and land on the birth certificate.
        repeat(3) { back(t) }
        t.tap(inTop(t, "stepButton"))
        // Two taps carry the kept salary groups on to bank data again.
        repeat(2) { t.tap(inTop(t, "btnNextSalaryStep3b")) }
    }

    /** Types 2, 4 and 7 take the curative path: after the employer step comes the licence's step 2 of 4, not the parents' data. */
    @Test
    fun preventiveChildIllnessAndPregnancyTypesGoOnToTheLicence() {
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            for (type in listOf("Tipo 2: Licencia preventiva", "Tipo 4: Enfermedad grave de hijo menor de un año", "Tipo 7: Patología del embarazo")) {
                open(t, type)
                // The type is the assertion message, so a failure names the licence type.
                assertEquals(type, listOf("Paso 2 de 4", "Ingresa tu licencia médica"),
                    listOf("stepperStep", "stepperTitle").map { (inTop(t, it) as TextView).text.toString() })
            }
        }
    }

    /**
     * Starts filing the type and gets past the employer step with the first options.
     */
    private fun open(t: AppTest, type: String) {
        t.startFiling(type)
        for (id in listOf("spinnerEmpresa", "spinnerRegion", "spinnerCiudad", "spinnerComuna")) t.pickOption(id)
        t.clickId("botonSiguiente")
    }

    /** What the parents' step below types, as the request carries it. */
    private val parents = SimpleDateFormat("dd/MM/yyyy").format(Date()).let { today ->
        listOf("\"rutMadre\":\"12.345.678-5\"", "\"rutPadre\":\"11.111.111-1\"", "\"fechaDesde\":\"$today\"",
            "\"fechaHasta\":\"$today\"", "\"celularpostulante\":\"912345678\"")
    }

    /**
     * Files [type] through [steps]; the request carries each of [sent]; no step's progress timer throws
     * once its step is left (on a phone that ends the app).
     */
    private fun file(type: String, motive: String, lastStep: Int, sent: List<String>, steps: (AppTest) -> Unit) {
        // Uncaught exceptions are collected here instead of ending the run, including those from a
        // step's timer after the step is left.
        val thrown = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.add(e) }
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            open(t, type)
            steps(t)
            // Before sending, the header must show the last step for this type.
            assertTrue(t.shows("Paso $lastStep de $lastStep"))
            t.sendWithBankData()
            assertTrue(t.shows("Tu número de ticket es 700001"))
            val request = t.licenceRequests().single().toString()
            // Each expected value, plus the motive, must appear in the serialized request; the
            // value is the failure message.
            for (value in sent + "\"motivoEnvio\":\"$motive\"") assertTrue(value, request.contains(value))
        }
        // The previous handler is put back before the check runs.
        Thread.setDefaultUncaughtExceptionHandler(handler)
        // Comparing with an empty list prints any collected throwables when it fails.
        assertEquals(emptyList<Throwable>(), thrown)
    }

    /** The phone's back: the step before shows again (created anew where the next step replaced it). */
    private fun back(t: AppTest) {
        t.top().onBackPressed()
        t.settle()
    }

    /** Step 2: the folio and the licence's front. */
    private fun licence(t: AppTest) {
        // The folio is typed before the front is attached, then Siguiente moves on.
        t.type("textLMFolio", "12345678")
        t.click("Adjuntar parte frontal")
        pick(t, "licencia.pdf")
        t.clickId("btnNext")
    }

    /**
     * Step 2 of the parental leaves: the parents' RUTs, the period (today in both pickers), the mobile;
     * then the child's birth certificate (both counted as step 2 of the leave's [total], the child's bar
     * stopping at that share).
     */
    private fun parentsAndChild(t: AppTest, total: Int) {
        assertTrue(t.shows("Paso 2 de $total"))
        t.type("rutMadre", "12345678-5")
        t.type("rutPadre", "11111111-1")
        // Each date field opens a DatePickerDialog, and its positive button accepts the date
        // unchanged.
        for (id in listOf("layoutPeriodFrom", "layoutPeriodUntil")) {
            t.clickId(id)
            t.tap((ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        }
        t.type("phoneNumber", "912345678")
        t.clickId("btnNext")
        // The child's certificate page still counts as step 2.
        assertEquals("Paso 2 de $total", (inTop(t, "stepperStep") as TextView).text.toString())
        // its bar stops at the counter's share (its timer ticks every 10 ms)
        Thread.sleep(1000)
        // Integer share of two steps: 200 / 6 gives 33 and 200 / 9 gives 22.
        assertEquals(200 / total, (inTop(t, "stepperProgress") as ProgressBar).progress)
        attach(t, "btnAddCertificateChild", "nacimiento.pdf")
        t.clickId("btnNext")
    }

    /** Steps 7 and 8 of the adoption and transfer leaves: three salary settlements each. */
    private fun salaries(t: AppTest) {
        for (group in listOf(1..3, 4..6)) {
            // Settlements 1 to 3, then 4 to 6, each in its own included item named salaryNStep3b.
            for (i in group) attach(t, "salary${i}Step3b", "layoutUpload", "liquidacion$i.pdf")
            t.tap(inTop(t, "btnNextSalaryStep3b"))
        }
    }

    /** Taps the document's attach row and answers the file picker with a PDF. */
    private fun attach(t: AppTest, id: String, name: String) {
        t.clickId(id)
        pick(t, name)
    }

    /** The same, for the attach row [row] inside the document [doc] (an included item). */
    private fun attach(t: AppTest, doc: String, row: String, name: String) {
        t.tap(inTop(t, doc).findViewById(t.app.resources.getIdentifier(row, "id", t.app.packageName)))
        pick(t, name)
    }

    /** The view with that id in the screen on top (the last fragment of the main container). */
    private fun inTop(t: AppTest, id: String): View {
        // Fragments of the top activity's support manager, in the order it keeps them.
        val fs = (t.top() as FragmentActivity).supportFragmentManager.fragments
        // The last visible fragment is taken as the top screen; a missing id fails with each
        // fragment's class name and its step argument.
        return fs.last { it.isVisible }.requireView()
            .findViewById(t.app.resources.getIdentifier(id, "id", t.app.packageName)) ?: throw AssertionError("$id not in " + fs.map { it.javaClass.simpleName + it.arguments?.getInt("step") })
    }

    private fun pick(t: AppTest, name: String) {
        t.clickId("botonCargarArchivo")
        t.answerPicker(name)
    }
}
