/*
 * Builds authenticated OkHttp requests for the benefits endpoints and returns an ApiResponse for
 * each. Every method appends a path from string resources to ApiClient's base URL and sets a
 * Bearer token from ApiClient. It then lets ClientHeaders add its defaults before building.
 * fetchBeneficioCargas and createCupon pass the request to ApiClient.execute with a cache flag.
 * sendPdfCupon runs it on its own OkHttpClient and maps the outcome into an ApiResponse itself.
 */
package app.benefits.api

import android.content.Context
import app.coupon.BenefitLoadRequest
import app.coupon.PdfCoupon
import apigee.api.ApiClient
import apigee.api.ApiResponse
import apigee.api.ResponseValidator
import apigee.api.ClientHeaders
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponRequest
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient

object BeneficioRequests {
    fun fetchBeneficioCargas(context: Context, useCache: Boolean, beneficiarioCargasRequest: BenefitLoadRequest): ApiResponse {
        val apiClient = ApiClient()

        // Placeholders are replaced as plain text, so each "{idCampana}" and "{rut}" in the
        // resource string gets the value's toString(); a template without them comes back
        // unchanged.
        val beneficioURL = (
                apiClient.baseUrl() + context.resources.getString(R.string.get_obtener_beneficio_cargas)
                )
                .replace("{idCampana}", beneficiarioCargasRequest.idCampana.toString())
                .replace("{rut}", beneficiarioCargasRequest.rut.toString())

        val tokenAuthentication = apiClient.token(context)

        val requestBuilder = Request.Builder()
            .url(beneficioURL)
            .header("Authorization", "Bearer $tokenAuthentication")
            .addHeader("x-canal", "5")

        // Defaults go on after the custom headers and before build(), because the built Request is
        // fixed and later changes to the builder would not reach it.
        ClientHeaders.addDefaults(requestBuilder)

        val request = requestBuilder.build()

        return apiClient.execute(request, useCache)
    }

    fun createCupon(context: Context, useCache: Boolean, cuponRequest: GeneraCuponRequest, idConvenio: String): ApiResponse {
        val apiClient = ApiClient()

        val beneficioURL = (
                apiClient.baseUrl() + context.resources.getString(R.string.get_obtener_cupon)
                ).replace("{idConvenio}", idConvenio)

        val tokenAuthentication = apiClient.token(context)
        // The body is the Gson JSON of cuponRequest, typed with ApiClient.mediaType(), and a
        // Content-Type header is also set on the builder.
        val jsonRequest = Gson().toJson(cuponRequest)
        val content = RequestBody.create(apiClient.mediaType(), jsonRequest)

        val requestBuilder = Request.Builder()
            .url(beneficioURL)
            .header("Authorization", "Bearer $tokenAuthentication")
            .addHeader("Content-Type", "application/json")
            .post(content)

        ClientHeaders.addDefaults(requestBuilder)

        val request = requestBuilder.build()

        return apiClient.execute(request, useCache)
    }

    fun sendPdfCupon(pdfCupon: PdfCoupon, context: Context): ApiResponse {
        val apiClient = ApiClient()
        val beneficioURL = apiClient.baseUrl() + context.resources.getString(R.string.post_pdf_cupondescuento)

        // These defaults are returned unchanged when the call throws IOException: status 400,
        // success false, empty body.
        val apiResponse = ApiResponse(
            success = false,
            code = 400,
            body = "",
            canRetry = false
        )

        val tokenAuthentication = apiClient.token(context)

        // This request does not go through ApiClient.execute: a fresh OkHttpClient sends it, so no
        // cache flag applies and the ApiResponse is filled in by hand below.
        val client = OkHttpClient()
        val jsonPdfCupon = Gson().toJson(pdfCupon)

        val requestBuilder = Request.Builder()
            .url(beneficioURL)
            .header("Content-Type", "application/json")
            .addHeader("Authorization", "Bearer $tokenAuthentication")

        val content = jsonPdfCupon.toRequestBody(apiClient.mediaType())
        requestBuilder.post(content)
        ClientHeaders.addDefaults(requestBuilder)

        val request = requestBuilder.build()

        try {
            val callResponse = client.newCall(request)

            // execute() blocks the calling thread until a response arrives; only IOException is
            // caught, which leaves the defaults in place, while other exceptions propagate.
            // string() reads the body once.
            val response = callResponse.execute()
            val responseBody = response.body
            val response2 = responseBody?.string()

            // success becomes true once any response arrives, whatever its status code.
            apiResponse.success = true
            apiResponse.code = response.code

            // body stays "" unless the body is non-null, passes ResponseValidator and is
            // non-empty.
            if (response2 != null && ResponseValidator.isValid(response2) && response2.isNotEmpty()) {
                apiResponse.body = response2
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return apiResponse
    }
}
