/*
 * Provides shared AppTest steps for filing a licence: start a type, pick spinner options, send
 * with bank data, and read the stored requests. It also builds a small JPEG in memory and reads
 * back the PDF last handed to a viewer. The filing tests call these in flow order: startFiling
 * first, and sendFiled or sendWithBankData only once the last step shows.
 */
package cl.rentabex.mobile.droid.ui.licencias

import android.content.Intent
import android.widget.Spinner
import com.google.gson.JsonArray
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URL
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import support.AppTest

/** "Ingreso de licencias médicas" → "Comenzar" → the licence [type]: its employer and address step. */
fun AppTest.startFiling(type: String) {
    openDrawerItem("Licencias médicas")
    click("Ingreso de licencias médicas")
    click("Comenzar")
    click(type)
}

/** Picks the spinner's first option (or its last one). */
fun AppTest.pickOption(id: String, last: Boolean = false) {
    val spinner = byId(id) as Spinner
    // last takes position count - 1; otherwise position 1, so position 0 is never chosen here.
    spinner.setSelection(if (last) spinner.count - 1 else 1)
    settle()
}

/** The last step with its bank data as left: password, the terms (their sheet's button accepts them) → "Enviar solicitud" → the ticket (or [until]). */
fun AppTest.sendFiled(until: String = "Tu número de ticket es 700001") {
    type("etPassCuentaBancaria", "Clave2024")
    // The first click opens the terms sheet, and the second click, on that sheet's button, accepts
    // them.
    repeat(2) { click("Acepto los términos y condiciones") }
    click("Enviar solicitud")
    // settle returns once the expected text shows.
    settle { shows(until) }
}

/** The last step: the first bank and account type, an account number, then [sendFiled]. */
fun AppTest.sendWithBankData() {
    pickOption("spinnerBanco")
    pickOption("spinnerTipoCuenta")
    type("textoNumeroCuenta", "001234567")
    sendFiled()
}

/** The requests the backend keeps for member 12345678. */
fun AppTest.licenceRequests(): JsonArray = backend.data.getAsJsonObject("licencias").getAsJsonObject("afiliados")
    .getAsJsonObject("12345678").getAsJsonArray("solicitudes")

/** A JPEG photo as the phone's camera or gallery gives one (64×48, the app's blue). */
fun photo(): ByteArray = ByteArrayOutputStream().also { out ->
    val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply { color = Color(0x00, 0x5E, 0xB8); fillRect(0, 0, 64, 48) }
    // The image is encoded as JPEG into out, whose bytes become the result.
    ImageIO.write(image, "jpg", out)
}.toByteArray()

/** The last document handed to the PDF viewer, loaded from its address as the viewer loads it. */
fun AppTest.pdfHandedOut(): String {
    // The last ACTION_VIEW intent sent out of the app; last fails if none was sent.
    val viewer = outside.last { it.action == Intent.ACTION_VIEW }
    assertEquals("application/pdf", viewer.type)
    // ISO_8859_1 maps every byte to one character, so the raw header can be compared as text.
    return String(URL(viewer.dataString).readBytes(), Charsets.ISO_8859_1)
}
