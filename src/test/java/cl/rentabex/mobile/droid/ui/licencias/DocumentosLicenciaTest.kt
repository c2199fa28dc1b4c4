/*
 * Drives the pending-document screens of a medical licence end to end under Robolectric, through
 * the AppTest harness and the helpers beside it. Each test logs in, moves by visible text and view
 * ids, and answers the file picker itself. It then checks two things: what the screens show, and
 * what the harness backend has stored in its JSON data for the member. One test attaches files on
 * the pending-document page, while the other attaches them at the upload steps. In both, the order
 * of clicks matters, because each click acts on whatever screen the one before it left on top.
 */
package cl.rentabex.mobile.droid.ui.licencias

import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

/**
 * A licence's pending document from the launcher: licence 49013377 (DP01, the letters, pending) →
 * "Ver y subir documentos" → "Adjuntar archivo": the file picker answered with a PDF the phone holds
 * (the screen shows its name, not the app's own values; its name opens it) → "Enviar" without an e-mail gets the
 * form's message → e-mail, terms, "Enviar" with one of the two letters refused (no request) → the
 * second letter, "Enviar" → the request is created and its ticket shows; the
 * backend keeps the request with both documents, the rest's dates, the e-mail and the folio in their
 * sub-form keys. Back at the licence, "Doc. Enviados" lists that request (ticket, date, state) and
 * opening it shows its detail (DetalleSolicitudIngresadaFragment: licence, document sent, its view
 * icon, which hands the viewer the file from the backend).
 */
@RunWith(RobolectricTestRunner::class)
class DocumentosLicenciaTest {

    @Test
    fun uploadPendingDocumentThenSeeItSent() {
        // AppTest is held through use, so it is closed when the block ends, even when an assertion
        // throws first.
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            t.openDrawerItem("Licencias médicas")
            t.click("Mis licencias médicas")
            t.click("Licencia N° 49013377")
            t.click("Ver y subir documentos")
            t.click("Adjuntar archivo")
            t.answerPicker("cedula.pdf")
            assertTrue(t.shows("cedula.pdf"))
            // The screen must show only the file's name, never the backend address that serves the
            // stored copy 1_cedula.pdf.
            assertFalse(t.shows(t.backend.url("licencias/documentos/1_cedula.pdf")))
            t.click("cedula.pdf")
            // Tapping the name hands the file to a PDF viewer, and the raw bytes that viewer would
            // load must begin with the PDF header.
            assertTrue(t.pdfHandedOut().startsWith("%PDF"))
            t.click("Enviar")
            // With no e-mail typed, Enviar stops at the form's own validation message.
            assertTrue(t.shows("Ingresa un correo electrónico válido"))
            t.type("editTextEmail", "maria@correo.cl")
            t.clickId("terminosYCondiciones")
            t.click("Enviar")
            // one of DP01's two letters: refused, nothing sent
            assertTrue(t.shows("Sube los documentos pendientes antes de enviarlos."))
            // The refusal comes before anything reaches the backend, so the member's stored
            // request list is still empty.
            assertEquals(0, t.licenceRequests().size())
            t.click("OK")
            t.click("Adjuntar archivo")
            t.answerPicker("afiliacion.pdf")
            t.click("Enviar")
            // The ticket is expected only after a second Enviar click.
            t.click("Enviar")
            assertTrue(t.shows("Tu número de ticket es 700001"))
            // licenceRequests reads the backend's stored array for the member; the request just
            // created must be its only entry.
            val requests = t.licenceRequests()
            assertEquals(1, requests.size())
            val sent = requests[0].toString()
            // Stored names carry a number prefix in attach order: the card was attached first and
            // the second letter second.
            assertTrue(sent.contains("1_cedula.pdf") && sent.contains("2_afiliacion.pdf"))
            // the period sub-form: the rest's dates and the e-mail under their own keys
            assertTrue(sent.contains("\"fechaDesde\":\"2026-11-30\",\"fechaHasta\":\"2026-12-14\",\"correoElectronico\":\"maria@correo.cl\""))
            // The folio key contains the degree sign and is matched literally in the serialized
            // JSON.
            assertTrue(sent.contains("\"N°Folio\":\"49013377\""))
            t.click("Volver a licencias médicas")
            t.click("Mis licencias médicas")
            t.click("Licencia N° 49013377")
            t.click("Ver y subir documentos")
            t.click("Doc. Enviados")
            assertTrue(t.shows("Ingresada"))
            // The first ten characters of the stored fecha are split as year-month-day; a value
            // starting 2026-12-03 must show on screen as 03/12/2026.
            val (y, m, d) = requests[0].asJsonObject.get("fecha").asString.substring(0, 10).split("-")
            assertTrue(t.shows("$d/$m/$y"))
            t.click("700001")
            assertTrue(t.shows("Documentos enviados"))
            assertTrue(t.shows("49013377"))
            assertTrue(t.shows("1_cedula.pdf") && t.shows("2_afiliacion.pdf"))
            // A laid-out height above zero means the view icon really takes space on screen,
            // rather than being inflated with no size.
            assertTrue(t.byId("btnViewFile1").height > 0)
            assertFalse(t.shows(t.backend.url("licencias/documentos/1_cedula.pdf")))
            // a finger on the icon: the tap goes to the icon or the first clickable view holding it
            var icon = t.byId("btnViewFile1")
            // Climbs to the nearest clickable ancestor; the cast fails if it reaches a parent that
            // is not a View.
            while (!icon.isClickable) icon = icon.parent as View
            // The count of outgoing intents before the tap, so the check below proves the tap
            // itself sent one.
            val handed = t.outside.size
            t.tap(icon)
            assertTrue(t.outside.size > handed && t.pdfHandedOut().startsWith("%PDF"))
        }
    }

    /**
     * The step by step way: "Doc. Enviados" with none sent (its empty state's words), the upload page
     * (reception date as dd/MM/yyyy, DP01 titled as the letters its slots ask for) → "Siguiente" → both
     * letters attached at DP01's step (its header's step icon) → "Continuar" → the send page shows them
     * → e-mail, terms, "Enviar" → the request carries both.
     */
    @Test
    fun sendDocumentsUploadedAtTheSteps() {
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            t.openDrawerItem("Licencias médicas")
            t.click("Mis licencias médicas")
            t.click("Licencia N° 49013377")
            t.click("Ver y subir documentos")
            t.click("Doc. Enviados")
            assertTrue(t.shows("Aún no has enviado solicitudes"))
            t.click("Subir Documentos")
            assertTrue(t.shows("03/12/2026"))
            assertTrue(t.shows("Cartas de desafiliación y de afiliación a Fonasa"))
            t.clickId("medicalLicensesNextDocumentsBtn")
            // A non-null drawable on mImgStep shows that the step header set its icon.
            assertNotNull((t.byId("mImgStep") as ImageView).drawable)
            // Each slot is opened before its upload button, then the picker is answered; this
            // order fixes the 1_ and 2_ prefixes checked at the end.
            for ((slot, name) in listOf("layoutUploadFile1" to "desafiliacion.pdf", "layoutUploadFile2" to "afiliacion.pdf")) {
                t.clickId(slot)
                t.clickId("botonCargarArchivo")
                t.answerPicker(name)
            }
            t.click("Continuar")
            // The send page lists the files already attached, so no attach button is left there.
            assertFalse(t.shows("Adjuntar archivo"))
            t.type("editTextEmail", "maria@correo.cl")
            t.clickId("terminosYCondiciones")
            t.click("Enviar")
            t.click("Enviar")
            assertTrue(t.shows("Tu número de ticket es 700001"))
            // single fails unless exactly one request was stored.
            val sent = t.licenceRequests().single().toString()
            assertTrue(sent.contains("1_desafiliacion.pdf") && sent.contains("2_afiliacion.pdf"))
        }
    }
}
