/*
 * Fetches the credit list with the same request-and-retry flow as the other fetchers. It sends a
 * Bearer GET to the get_creditos resource path with run filled from the trimmed app code. On a
 * retryable 401 it refreshes and saves the token, then calls itself again with forceRenew false.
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

object CreditosApi {
/**
 * API d'obtenció de la llista de crèdits.
 */
fun fetchCreditos(context: Context, forceRenew: Boolean): ApiResponse {
    val api = ApiClient()
    // appCode must hold at least one character, since its last one is cut off, for example "xy9"
    // becomes "xy".
    val appCodeNoSuffix = SessionState.appCode.substring(0, SessionState.appCode.length - 1)
    val res = context.resources
    val url = (api.baseUrl() + res.getString(R.string.get_creditos))
        .replace("run", appCodeNoSuffix)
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
        // Only a reply containing access_token is saved. The whole JSON object, not just the
        // token, goes under token_apigee in DatosUsuario, and apply writes it to disk in the
        // background.
        if (dataObject.has("access_token")) {
            val sharedPref = context.openEncryptedPrefs("DatosUsuario")
            with(sharedPref.edit()) {
                val tokenApigee = dataObject.toString()
                putString("token_apigee", tokenApigee)
                apply()
            }
        }
        response = fetchCreditos(context, false)
    }
    return response
}
}
