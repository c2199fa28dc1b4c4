/*
 * Opens certificates through the launcher and checks the PDF the backend produces. The certificate
 * helper logs in, opens the home's certificates entry and taps a title, after which each test
 * picks spinner items and taps a button. The viewer case reads the PDF from the cache directory
 * named by the VIEW intent. The download case reads it from the app's Downloads folder. Each test
 * owns one AppTest, which use closes when the test ends, even on failure.
 */
package cl.rentabex.mobile.droid.ui.cytavan

import android.content.Intent
import android.os.Environment
import android.os.SystemClock
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.AppTest
import java.io.File
import java.text.SimpleDateFormat

/**
 * Certificates from the launcher: "Certificados" on the home, a certificate, what it asks for,
 * and the PDF the backend writes, opened in the phone's viewer or saved to Downloads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = SCREEN)
class CertificatesTest {

    /**
     * The order matters: enter marks onboarding done and logs in, so the home entry exists before
     * it is tapped.
     */
    private fun AppTest.certificate(title: String) {
        enter()
        homeEntry("Certificados")
        tap(title)
    }

    /**
     * The view and download buttons sit in this group, hidden until the form is complete.
     */
    private fun AppTest.buttonsShown() = view("enabledButtons").visibility == View.VISIBLE

    @Test
    fun familyAllowanceCertificateOpensInTheViewer() = AppTest().use { t ->
        val time = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
        SystemClock.setCurrentTimeMillis(time.parse("14-12-2026 13:50:00")!!.time)
        t.certificate("Certificado de asignación familiar")
        t.select("spinnerEmpleador", "Comercial los Andes Limitada")
        t.select("spinnerTipoCertificado", "Cargas Familiares")
        // Truncated to whole seconds because the PDF's date has none: 1234567 ms becomes 1234000.
        val asked = System.currentTimeMillis() / 1000 * 1000
        t.tap("Ver certificado")

        // single fails if the app sent no VIEW intent or more than one.
        val shown = t.outside.single { it.action == Intent.ACTION_VIEW }
        assertEquals("application/pdf", shown.type)
        // ISO-8859-1 maps each byte to one character, so the binary PDF reads whole and its header
        // and texts can be searched.
        val pdf = String(File(t.app.cacheDir, shown.data!!.lastPathSegment!!).readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF"))
        assertTrue(pdf.contains("PEREZ ROJAS CATALINA"))
        // its date is the time it was made
        val made = time.parse(Regex("Fecha: (\\S+ \\S+)").find(pdf)!!.groupValues[1])!!.time
        assertTrue(made in asked..System.currentTimeMillis())
    }

    @Test
    fun educationCertificateAsksForTheCentreAndIsSavedToDownloads() = AppTest().use { t ->
        t.certificate("Certificado de educación")
        t.select("spinnerEmpleador", "Comercial los Andes Limitada")
        t.select("spinnerBeneficiario", "Perez Rojas Tomas")
        t.select("spinnerTipoInstitucion", "Enseñanza Media")
        // The buttons stay hidden until the institution's name is also chosen.
        assertTrue(!t.buttonsShown())
        t.select("spinnerNombreInstitucion", "Liceo Bicentenario")
        t.tap("Descargar")

        assertTrue(t.outside.any { it.action == "android.intent.action.VIEW_DOWNLOADS" })
        // listFiles gives null when the folder is missing, and single needs exactly one saved
        // file.
        val saved = t.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.listFiles()!!.single()
        val pdf = String(saved.readBytes(), Charsets.ISO_8859_1)
        assertTrue(saved.name.endsWith("_CERTIFICADO_EDUCACION.pdf"))
        assertTrue(pdf.contains("LICEO BICENTENARIO"))
    }

    @Test
    fun theErrorScreenIsRebuiltOnARotation() = AppTest().use { t ->
        t.backend.section("cytavan").remove("tiposCentro") // the institution types can't be read
        t.certificate("Certificado de educación")
        t.select("spinnerEmpleador", "Comercial los Andes Limitada")
        t.select("spinnerBeneficiario", "Perez Rojas Tomas")
        // Choosing the beneficiary makes the app read the institution types removed above.
        t.waitFor("Tuvimos inconvenientes, inténtalo más tarde.")
        val shown = t.rotate().values
        assertTrue(shown.hold("Tuvimos inconvenientes, inténtalo más tarde.") && shown.hold("Volver"))
    }

    @Test
    fun healthCertificateAsksOnlyForEmployerAndBeneficiary() = AppTest().use { t ->
        t.certificate("Certificado de salud")
        t.select("spinnerEmpleador", "Comercial los Andes Limitada")
        assertTrue(!t.buttonsShown())
        t.select("spinnerBeneficiario", "Soto Muñoz Rosa")
        assertTrue(t.buttonsShown())
        t.tap("Ver certificado")
        val shown = t.outside.single { it.action == Intent.ACTION_VIEW }
        val pdf = String(File(t.app.cacheDir, shown.data!!.lastPathSegment!!).readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf.contains("CERTIFICADO DE SALUD"))
        // The match stops before the Ñ, so it holds however the PDF's bytes encode that letter.
        assertTrue(pdf.contains("SOTO MU"))
    }
}
