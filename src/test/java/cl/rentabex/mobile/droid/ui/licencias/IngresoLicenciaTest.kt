/*
 * Files a curative licence through every step under Robolectric, driving the app with the AppTest
 * harness and the shared filing helpers. The first test goes forward through the steps. It checks
 * each screen's content, the look of the Siguiente button, and the on-screen order of step 2's
 * views, and finally the request JSON the harness backend stores. The second test checks that
 * typed values survive going back, leaving and returning, because they are read back from the
 * saved draft. It also makes the send fail by removing the member from the backend data, then
 * restores the member and sends again. The private helpers attach and view step 2's files and read
 * a view's fill colour or an EditText's text.
 */
package cl.rentabex.mobile.droid.ui.licencias

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rentabex.cla.R
import support.AppTest

/**
 * Filing a curative licence from the launcher: "Ingreso de licencias médicas" (how filing goes) →
 * "Comenzar" → type 1 → the member's RUT, the e-mail's note, employer (its label) and address → a wrong
 * front deleted ("Eliminar") and the licence's front through the file picker (its view and delete icons),
 * "Siguiente" without a folio (its error icon), the folio (the step read from its header down) → back
 * from step 3 shows the new front → salary settlements skipped → additional documents:
 * the identity card picked from the list (its front's title) and attached, back to the list (its done
 * mark) → bank data, password, terms → "Enviar solicitud" → SolicitudRecibidaFragment shows its
 * heading and the ticket; the backend keeps the request (motive, its front, document, bank account).
 */
@RunWith(RobolectricTestRunner::class)
class IngresoLicenciaTest {

    @Test
    fun fileCurativeLicence() {
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            t.openDrawerItem("Licencias médicas")
            t.click("Ingreso de licencias médicas")
            assertTrue(t.shows("¿Cómo ingreso mi licencia médica?"))
            t.click("Comenzar")
            t.click("Tipo 1: Licencia curativa")
            // The RUT typed at login shows formatted with dots.
            assertTrue(t.shows("12.345.678-5"))
            assertTrue(t.shows("A través de este medio te notificaremos"))
            assertTrue(t.shows("Empleador"))
            // Employer, region, city and commune are picked in this order, each followed by a
            // settle.
            for (id in listOf("spinnerEmpresa", "spinnerRegion", "spinnerCiudad", "spinnerComuna")) t.pickOption(id)
            t.clickId("botonSiguiente")
            // Read while nothing is attached yet, so this is Siguiente's disabled fill; it is null
            // when the background is not a GradientDrawable.
            val disabledFill = fill(t.byId("btnNext"))
            // A wrong file is attached and deleted through the confirmation, then the real front
            // is attached; the deleted file still used an upload number, as the prefixes checked
            // at the end show.
            attachFront(t, "otra.pdf")
            t.clickId("btnDelFrontFace")
            t.click("Eliminar")
            attachFront(t)
            // The id is the assertion message, so a failure names the icon that has no height.
            for (id in listOf("btnFrontFaceView", "btnDelFrontFace")) assertTrue(id, t.byId(id).height > 0)
            // Siguiente's own light box (no theme tint over it), apart from the disabled one: its dark grey text reads
            val next = t.byId("btnNext") as TextView
            assertTrue(next.backgroundTintList == null && fill(next) != disabledFill)
            // The !! fails the test outright if the enabled background has no GradientDrawable
            // colour to compare against.
            assertTrue(ColorUtils.calculateContrast(next.currentTextColor, fill(next)!!) > 4.5)
            t.clickId("btnNext")
            // With no folio typed, Siguiente shows the error icon instead of moving on.
            assertTrue(t.byId("transfer_wrong_icon").height > 0)
            t.type("textLMFolio", "12345678")
            val tops = listOf("stepperModuleLmStep2", "layoutFolioNumberPopup", "layoutInfoFrontFace", "layoutUploadBackFace", "btnNext")
                .map { id -> IntArray(2).also { t.byId(id).getLocationOnScreen(it) }[1] }
            // The list equals its sorted copy only if each view sits no higher than the one before
            // it, so the views read from the header down to the button.
            assertEquals(tops.sorted(), tops)
            t.clickId("btnNext")
            // System back from step 3; settle lets the fragment change finish before step 2's
            // views are read.
            t.top().onBackPressed()
            t.settle()
            // The front shown after going back is the kept file, not the deleted one.
            assertEquals("licencia.pdf", (t.byId("tvFrontFaceFile") as TextView).text.toString())
            t.clickId("btnNext")
            t.click("No tengo estos documentos ahora, continuar")
            t.click("Cédula de identidad")
            assertTrue(t.shows("Cédula de identidad (parte frontal)"))
            t.click("Adjuntar archivo")
            t.clickId("botonCargarArchivo")
            t.answerPicker("cedula.pdf")
            // Returns from the document to the additional-documents list, where the identity
            // card's done mark must now have a drawable.
            t.clickId("btnContinueItem")
            assertNotNull((t.byId("imgIdentityCardOk") as ImageView).drawable)
            t.click("Siguiente")
            // Each label doubles as its assertion's message.
            for (label in listOf("Tipo de cuenta", "Clave de tu sucursal virtual", "Ingresa la clave de tu sucursal virtual")) assertTrue(label, t.shows(label))
            t.sendWithBankData()
            assertTrue(t.shows("Tu número de ticket es 700001"))
            assertTrue(t.shows("Tu solicitud fue ingresada con éxito"))
            assertTrue(t.byId("imageView4").height > 0)
            val requests = t.licenceRequests()
            assertEquals(1, requests.size())
            val sent = requests[0].toString()
            assertTrue(sent.contains("\"motivoEnvio\":\"mot26\""))
            // Walks json, solicitud, documentos and dinamicos and keeps the entry described as the
            // front; single fails if none or several match.
            val front = requests[0].asJsonObject.getAsJsonObject("json").getAsJsonObject("solicitud").getAsJsonObject("documentos")
                .getAsJsonArray("dinamicos").map { it.asJsonObject }.single { it["tipoDocDescrip"].asString == "Parte frontal" }
            // The prefix is 2 because the deleted first attachment had already taken 1.
            assertTrue(front["name"].asString.endsWith("/2_licencia.pdf"))
            // The identity card is the third upload.
            assertTrue(sent.contains("3_cedula.pdf"))
            assertTrue(sent.contains("\"numeroCuentaTitular\":\"001234567\""))
        }
    }

    /**
     * The draft: step by step what was typed is kept in Room as the member goes on or back
     * (employer and address, folio and the front, bank data); step 2's back attached as a photo and a
     * salary settlement open from their view icons. Back from step 3 shows step 2 as left;
     * back from step 4, then away to the home through the menu; coming back to a curative licence
     * shows every step as left; its send failing (the member unknown to the licences' service) shows
     * the error screen, whose "Volver al inicio" goes back to the licence types, and the request sent
     * then carries the draft.
     */
    @Test
    fun draftRestoredWhenComingBack() {
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            t.startFiling("Tipo 1: Licencia curativa")
            // last = true picks options other than the ones a fresh form would take, so a restored
            // draft can be told apart from defaults.
            for (id in listOf("spinnerEmpresa", "spinnerRegion", "spinnerCiudad", "spinnerComuna")) t.pickOption(id, last = true)
            t.type("emailTitular", "otro@correo.cl")
            t.clickId("botonSiguiente")
            t.type("textLMFolio", "12345678")
            attachFront(t)
            // Attaches the back as a photo and opens both sides before leaving step 2.
            viewAttached(t)
            t.clickId("btnNext")
            // A settlement is attached at step 3 and opened through its view icon, which hands a
            // PDF to the viewer.
            t.clickId("layoutUploadSalary1")
            t.answerPicker("liquidacion.pdf")
            t.clickId("btnSalary1View")
            assertTrue(t.pdfHandedOut().startsWith("%PDF"))
            // Back from step 3: the folio and the front must come back as they were left.
            t.top().onBackPressed()
            t.settle()
            assertEquals("12345678", text(t, "textLMFolio"))
            assertTrue(t.shows("licencia.pdf"))
            t.clickId("btnNext")
            t.click("No tengo estos documentos ahora, continuar")
            t.click("Omitir documentos adicionales")
            t.pickOption("spinnerBanco", last = true)
            t.pickOption("spinnerTipoCuenta", last = true)
            t.type("textoNumeroCuenta", "001234567")
            // Back from step 4 with the bank data typed, then away to the home through the drawer,
            // with nothing sent.
            t.top().onBackPressed()
            t.settle()
            t.openDrawerItem("Inicio")

            // Starting the same type again must refill every step from the saved draft.
            t.startFiling("Tipo 1: Licencia curativa")
            // Each spinner's selected item, in order, must be the last option picked earlier.
            assertEquals(listOf("COMERCIAL LOS ANDES LIMITADA", "Metropolitana de Santiago", "Puente Alto", "Puente Alto"),
                listOf("spinnerEmpresa", "spinnerRegion", "spinnerCiudad", "spinnerComuna").map { (t.byId(it) as Spinner).selectedItem.toString() })
            assertEquals("otro@correo.cl", text(t, "emailTitular"))
            t.clickId("botonSiguiente")
            assertEquals("12345678", text(t, "textLMFolio"))
            assertTrue(t.shows("licencia.pdf"))
            t.clickId("btnNext")
            t.click("No tengo estos documentos ahora, continuar")
            t.click("Omitir documentos adicionales")
            assertEquals("CAJA RENTABEX", (t.byId("spinnerBanco") as Spinner).selectedItem.toString())
            assertEquals("CUENTA DE AHORRO", (t.byId("spinnerTipoCuenta") as Spinner).selectedItem.toString())
            assertEquals("001234567", text(t, "textoNumeroCuenta"))
            // The member's entry is removed from the backend data so the send fails; remove
            // returns it, and it is kept to be put back.
            val afiliados = t.backend.data.getAsJsonObject("licencias").getAsJsonObject("afiliados")
            val member = afiliados.remove("12345678")
            // sendFiled waits for the error screen's button instead of the ticket.
            t.sendFiled(until = "Volver al inicio")
            // error_servicios is read from the app's resources, so the check follows the app's own
            // text.
            for (s in listOf("Tuvimos un problema", t.app.getString(R.string.error_servicios))) assertTrue(s, t.shows(s))
            t.click("Volver al inicio")
            assertTrue(t.shows("Tipo 1: Licencia curativa") && !t.shows("Volver al inicio"))
            // With the member restored, the draft is walked through again without retyping
            // anything.
            afiliados.add("12345678", member)
            t.click("Tipo 1: Licencia curativa")
            t.clickId("botonSiguiente")
            t.clickId("btnNext")
            t.click("No tengo estos documentos ahora, continuar")
            t.click("Omitir documentos adicionales")
            t.sendFiled()
            val sent = t.licenceRequests()[0].toString()
            // The resent request still carries the front and the account number taken from the
            // draft.
            assertTrue(sent.contains("1_licencia.pdf"))
            assertTrue(sent.contains("\"numeroCuentaTitular\":\"001234567\""))
        }
    }

    /**
     * Opens the front's attach sheet, checks that its close icon is laid out, then uploads name
     * through the picker.
     */
    private fun attachFront(t: AppTest, name: String = "licencia.pdf") {
        t.click("Adjuntar parte frontal")
        assertTrue(t.byId("imgClose").height > 0)
        t.clickId("botonCargarArchivo")
        t.answerPicker(name)
    }

    /** Step 2's back attached as a JPEG photo: its view shows the photo the backend serves; the front's view hands out its PDF. */
    private fun viewAttached(t: AppTest) {
        t.click("Adjuntar parte posterior")
        t.clickId("botonCargarArchivo")
        t.answerPicker("reverso.jpg", photo())
        t.clickId("btnBackFaceView")
        // Waits until the gallery image has a drawable, because the photo is loaded from the
        // backend.
        t.settle { (t.byId("image_gallery") as ImageView).drawable != null }
        assertNotNull((t.byId("image_gallery") as ImageView).drawable)
        // The backend log proves the photo was fetched under its stored name; its prefix is 2
        // because the front was uploaded first.
        assertTrue(t.backend.log.contains("GET /licencias/documentos/2_reverso.jpg"))
        // The close icon is found in the gallery's parent and tapped there.
        t.tap((t.byId("image_gallery").parent as View).findViewById(R.id.imgHeaderClose))
        t.clickId("btnFrontFaceView")
        assertTrue(t.pdfHandedOut().startsWith("%PDF"))
    }

    /**
     * Colour of the background's current GradientDrawable state; null for any other drawable, or
     * for a fill with no colour list.
     */
    private fun fill(v: View) = (v.background.current as? GradientDrawable)?.color?.defaultColor

    private fun text(t: AppTest, id: String) = (t.byId(id) as EditText).text.toString()
}
