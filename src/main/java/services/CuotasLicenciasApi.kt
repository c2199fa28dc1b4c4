/*
 * Posts one JSON request with a new OkHttpClient and copies the status and body into a pre-filled
 * ApiResponse. That response keeps its failure values when the call cannot complete.
 */
package services

import android.content.Context
import apigee.api.ApiClient
import apigee.api.ApiResponse
import apigee.api.ClientHeaders
import apigee.api.ResponseValidator
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import rentabex.cla.R
import java.io.IOException

/**
 * One instalment of a licence, by the licence's reception folio and branch and the instalment's
 * number: the answer's "cuotaLicencia" object. Called off the main thread.
 */
object CuotasLicenciasApi {

    fun fetchLicenciaCuota(context: Context, folio: String, sucursal: String, cuota: String): ApiResponse {
        val apiClient = ApiClient()
        val url = apiClient.baseUrl() + context.resources.getString(R.string.post_cuota_licencia)
        // Returned unchanged when the call throws IOException: success false, code 400, empty body.
        val res = ApiResponse(false, 400, "", false)
        // Produces a JSON object with the keys folio, sucursal and cuota, all three as strings.
        val reqBody = Gson().toJson(mapOf("folio" to folio, "sucursal" to sucursal, "cuota" to cuota))
        val request = Request.Builder()
            .url(url)
            .header("Content-Type", "application/json")
            .addHeader("Authorization", "Bearer " + apiClient.token(context))
            .post(reqBody.toRequestBody(apiClient.mediaType()))
        ClientHeaders.addDefaults(request)
        try {
            // The call goes straight to OkHttp rather than through api.execute, so no 401 retry
            // happens here.
            val response = OkHttpClient().newCall(request.build()).execute()
            // success only means an HTTP answer arrived. A 500 gives success true with code 500,
            // so the caller has to check code.
            res.success = true
            res.code = response.code
            response.body?.string()?.let {
                // A body that fails ResponseValidator, or an empty one, leaves body as the empty
                // string.
                if (ResponseValidator.isValid(it) && it.isNotEmpty()) res.body = it
            }
        } catch (ioe: IOException) {
            ioe.printStackTrace()
        }
        return res
    }
}
