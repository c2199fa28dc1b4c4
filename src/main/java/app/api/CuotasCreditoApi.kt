/*
 * Fetches the instalments of a credit given by code. It fills the run and codigo placeholders of
 * the get_cuotas_credito resource path, then sends an authorised GET. If a 401 may be retried, it
 * refreshes the token, saves a reply containing access_token, and calls itself again with the same
 * code and forceRenew false.
 */
package app.api

import android.content.Context
import app.auth.RefreshTokenFetcher
import apigee.api.ClientHeaders
import app.session2.SessionState
import app.util.openEncryptedPrefs
import apigee.api.ApiClient
import apigee.api.ApiResponse
import rentabex.cla.R
import okhttp3.Request
import org.json.JSONObject

object CuotasCreditoApi {
/**
 * API d'obtenció de les quotes d'un crèdit.
 */
fun fetchCuotasCredito(context: Context, forceRenew: Boolean, code: String): ApiResponse {
    val api = ApiClient()
    val appCodeNoSuffix = SessionState.appCode.substring(0, SessionState.appCode.length - 1)
    val res = context.resources
    // run is replaced before codigo. With appCode "abc1" and code "C5", a run/codigo segment
    // becomes abc/C5.
    val url = (api.baseUrl() + res.getString(R.string.get_cuotas_credito))
        .replace("run", appCodeNoSuffix)
        .replace("codigo", code)
    val jwt = api.token(context)

    val request = Request.Builder()
        .url(url)
        .header("Authorization", "Bearer $jwt")
    ClientHeaders.addDefaults(request)

    var response = api.execute(request.build(), forceRenew)
    // Amb un 401 es renova el token i es torna a fer la petició
    if (response.code() == 401 && response.canRetry()) {
        val tokenResponse = RefreshTokenFetcher.refreshToken(context, false)
        val dataObject = runCatching { JSONObject(tokenResponse.body()) }.getOrDefault(JSONObject())
        if (dataObject.has("access_token")) {
            val sharedPref = context.openEncryptedPrefs("DatosUsuario")
            with(sharedPref.edit()) {
                val tokenApigee = dataObject.toString()
                putString("token_apigee", tokenApigee)
                apply()
            }
        }
        // Passing the same code makes the repeat ask for the same credit's instalments.
        response = fetchCuotasCredito(context, false, code)
    }
    return response
}
}
