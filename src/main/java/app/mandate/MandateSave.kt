/*
 * Posts a new mandate for a product and account as JSON, combining the caller's values with the
 * session's extra and app version, and returns ApiClient's response.
 */
package app.mandate

import android.content.Context
import apigee.api.ApiClient
import apigee.api.ApiResponse
import apigee.api.MandateSaveRequest
import app.session2.SessionState
import apigee.api.ClientHeaders
import rentabex.cla.R
import com.google.gson.Gson
import okhttp3.Request
import okhttp3.RequestBody

object MandateSave {

    @JvmStatic
    fun saveMandate(
        context: Context,
        idProducto: Int,
        tipoCuenta: String,
        numeroCuenta: String,
        codigoCanal: String
    ): ApiResponse {
        val client = ApiClient()
        val urlPex = client.baseUrl() + context.resources.getString(R.string.post_pex_grabar_mandato)
        val sessionState = SessionState.instance
        val extra = sessionState.getExtra()
        val version = sessionState.getAppVersion()

        val accessToken = client.token(context)
        // Throws if the session lacks extra or version, or if extra is not numeric. Arguments are
        // positional: numeroCuenta comes before tipoCuenta, the reverse of this method's parameter
        // order.
        val body = MandateSaveRequest(
            extra!!.toInt(),
            version!!,
            idProducto,
            numeroCuenta,
            tipoCuenta,
            codigoCanal
        )

        val jsonBody = Gson().toJson(body)
        // The body's media type comes from ApiClient; an explicit Content-Type header is also set.
        val requestCreate = RequestBody.create(client.mediaType(), jsonBody)
        val reqGrabarMandato = Request.Builder()
            .url(urlPex)
            .header("Authorization", "Bearer $accessToken")
            .addHeader("Content-Type", "application/json")
            .post(requestCreate)

        ClientHeaders.addDefaults(reqGrabarMandato)
        val requestGrabarMandato = reqGrabarMandato.build()

        return client.execute(requestGrabarMandato, true)
    }
}
