/*
 * Fetches the bancos list with an authorised GET through ApiClient. On a 401 that the response
 * allows to be retried, it asks RefreshTokenFetcher for a new token and saves the reply in
 * encrypted preferences. It then calls itself again with forceRenew false and returns that second
 * response. The endpoint comes from a string resource whose run placeholder is filled from
 * SessionState.appCode.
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

object BancosApi {
/**
 * API d'obtenció de bancos.
 */
fun fetchBancos(context: Context, forceRenew: Boolean): ApiResponse {
    val api = ApiClient()
    // Drops the last character of appCode, so "abc1" becomes "abc". An empty appCode makes
    // substring throw.
    val appCodeNoSuffix = SessionState.appCode.substring(0, SessionState.appCode.length - 1)
    val res = context.resources
    val url = (api.baseUrl() + res.getString(R.string.get_bancos))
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
        // A refresh body that cannot be parsed becomes an empty object, so nothing is saved, but
        // the request is still repeated.
        val dataObject = runCatching { JSONObject(tokenResponse.body()) }.getOrDefault(JSONObject())
        if (dataObject.has("access_token")) {
            val sharedPref = context.openEncryptedPrefs("DatosUsuario")
            with(sharedPref.edit()) {
                val tokenApigee = dataObject.toString()
                putString("token_apigee", tokenApigee)
                apply()
            }
        }
        response = fetchBancos(context, false)
    }
    return response
}
}
