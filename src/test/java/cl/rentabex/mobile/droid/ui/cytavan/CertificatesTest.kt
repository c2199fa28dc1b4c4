package cl.rentabex.mobile.droid.ui.cytavan

import android.content.Intent
import android.os.Environment
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.AppTest
import java.io.File

/**
 * Certificates from the launcher: "Certificados" on the home, a certificate, what it asks for,
 * and the PDF the backend writes, opened in the phone's viewer or saved to Downloads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = SCREEN)
class CertificatesTest {

    private fun AppTest.certificate(title: String) {
        enter()
        homeEntry("Certificados")
        tap(title)
    }

    private fun AppTest.buttonsShown() = view("enabledButtons").visibility == View.VISIBLE

    @Test
    fun educationCertificateAsksForTheCentreAndIsSavedToDownloads() = AppTest().use { t ->
        t.certificate("Certificado de educación")
        t.select("spinnerEmpleador", "Comercial los Andes Limitada")
        t.select("spinnerBeneficiario", "Perez Rojas Tomas")
        t.select("spinnerTipoInstitucion", "Enseñanza Media")
        assertTrue(!t.buttonsShown())
        t.select("spinnerNombreInstitucion", "Liceo Bicentenario")
        t.tap("Descargar")

        assertTrue(t.outside.any { it.action == "android.intent.action.VIEW_DOWNLOADS" })
        val saved = t.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.listFiles()!!.single()
        val pdf = String(saved.readBytes(), Charsets.ISO_8859_1)
        assertTrue(saved.name.endsWith("_CERTIFICADO_EDUCACION.pdf"))
        assertTrue(pdf.contains("LICEO BICENTENARIO"))
    }
}
