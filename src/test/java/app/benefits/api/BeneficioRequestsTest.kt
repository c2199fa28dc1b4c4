/*
 * Runs the coupon requests against a local Backend started on the port of the app's base_url. The
 * calls go through the app's real request code and reach the test server.
 */
package app.benefits.api

import android.net.Uri
import android.util.Base64
import app.coupon.PdfCoupon
import backend.Backend
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import phone.Phone
import rentabex.cla.R
import java.nio.file.Path

/**
 * The coupon rules the school box screens rest on, through the app's own requests: every request
 * gets its own code, a store out of stock answers with the error text the screens look for, and the
 * coupon PDF the server writes carries the coupon.
 */
@RunWith(RobolectricTestRunner::class)
class BeneficioRequestsTest {

    @Test
    fun couponPerStoreAndItsPdf() {
        Phone.install()
        val app = RuntimeEnvironment.getApplication()
        // The backend listens on this port, so requests built from base_url reach it.
        val port = Uri.parse(app.getString(R.string.base_url)).port
        // Backend.start takes the path in the backend.data system property, and use closes the
        // backend when the block ends.
        Backend.start(Path.of(System.getProperty("backend.data")), port).use {
            val request = GeneraCuponRequest("123456785", 5, 8, 20000, "234567896", 1, "Rhein", 9011)
            val first = BeneficioRequests.createCupon(app, true, request, "801")
            // Sending the identical request twice must give two different coupon codes.
            val second = BeneficioRequests.createCupon(app, true, request, "801")
            val code = JSONObject(first.body).getJSONObject("respuesta").getString("codigoCupon")
            assertEquals(200, first.code)
            assertNotEquals(code, JSONObject(second.body).getJSONObject("respuesta").getString("codigoCupon"))

            // Only the store name and the branch code change, and that store answers with the
            // out-of-stock error 3012.
            val soldOut = BeneficioRequests.createCupon(app, true, request.copy(nombreComercio = "Preunic"), "802")
            assertTrue(soldOut.body.contains("\"codigo\":\"3012\",\"descripcion\":\"Convenio Sin Stock\""))

            val pdf = BeneficioRequests.sendPdfCupon(
                PdfCoupon("12345678-5", "Rhein", "", "", 20000, "SOFIA ANDREA PEREZ ROJAS", "Generado",
                    "01/03/2024", code, 1, "", "", ""), app
            )
            // The PDF comes back Base64-encoded in result.b64. ISO_8859_1 maps every byte to
            // exactly one character, so the header and text can be searched without decoding
            // errors.
            val bytes = Base64.decode(JSONObject(pdf.body).getJSONObject("result").getString("b64"), Base64.DEFAULT)
            val text = String(bytes, Charsets.ISO_8859_1)
            assertTrue(text.startsWith("%PDF-"))
            // The PDF must carry the code of the first coupon.
            assertTrue(text.contains("Codigo: $code"))
        }
    }
}
