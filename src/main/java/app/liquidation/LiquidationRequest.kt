/*
 * Posts a JSON liquidation request for one folio, branch and instalment to the backend given by
 * ApiClient, with a bearer token. It wraps the outcome in an ApiResponse. The call uses OkHttp's
 * synchronous execute, so it has to run off the Android main thread.
 */
package app.liquidation

import android.content.Context
import apigee.api.ApiClient
import apigee.api.ResponseValidator
import apigee.api.ApiResponse as ServiceResponse
import app.session2.SessionState
import rentabex.cla.R
import com.google.gson.Gson
import java.io.IOException
import apigee.api.ClientHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

fun requestLiquidation(folio: String, sucursal: String, cuota: String, context: Context): ServiceResponse {
    val apiClient = ApiClient()
    val url = apiClient.baseUrl() + context.resources.getString(R.string.post_pdf_liqcuota)
    // These starting values are what the caller gets back when the request throws IOException.
    val res = ServiceResponse(false, 400, "", false)
    val token = apiClient.token(context)

    // afiliado joins SessionState.extra and appVersion with a hyphen; for example, A and B give
    // "A-B".
    val fields = mapOf(
        "afiliado" to SessionState.extra + "-" + SessionState.appVersion,
        "cuota" to cuota,
        "folio" to folio,
        "sucursal" to sucursal,
        "canal" to "APP-AND"
    )

    val reqBody = Gson().toJson(fields)

    val request = Request.Builder()
        .url(url)
        .header("Content-Type", "application/json")
        .addHeader("Authorization", "Bearer " + token)
        .post(reqBody.toRequestBody(apiClient.mediaType()))
    ClientHeaders.addDefaults(request)

    try {
        val response = OkHttpClient().newCall(request.build()).execute()
        val responseBody = response.body?.string()
        // success means only that an HTTP response arrived. Any status, error codes included, is
        // copied into code.
        res.success = true
        res.code = response.code
        responseBody?.let {
            // body keeps its starting value unless the response text passes ResponseValidator and
            // is non-empty.
            if (ResponseValidator.isValid(it) && it.isNotEmpty()) res.body = it
        }
    } catch (ioe: IOException) {
        ioe.printStackTrace()
    }
    return res
}
