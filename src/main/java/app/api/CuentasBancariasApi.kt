/*
 * Fetches the list of bank accounts. It sends a Bearer-authorised GET to the get_cuentas_bancarias
 * resource path, with the run placeholder replaced by the trimmed app code. A retryable 401 leads
 * to a token refresh, storage of the refresh reply when it holds access_token, and a recursive
 * retry with forceRenew false.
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

object CuentasBancariasApi {
/**
 * API d'obtenció de les comptes bancàries.
 */
fun fetchCuentasBancarias(context: Context, forceRenew: Boolean): ApiResponse {
    val api = ApiClient()
    // For example, an appCode of "q12" yields "q1". An empty value throws.
    val appCodeNoSuffix = SessionState.appCode.substring(0, SessionState.appCode.length - 1)
    val res = context.resources
    val url = (api.baseUrl() + res.getString(R.string.get_cuentas_bancarias))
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
        // A reply without access_token leaves the stored token_apigee unchanged, yet the retry
        // below still runs.
        if (dataObject.has("access_token")) {
            val sharedPref = context.openEncryptedPrefs("DatosUsuario")
            with(sharedPref.edit()) {
                val tokenApigee = dataObject.toString()
                putString("token_apigee", tokenApigee)
                apply()
            }
        }
        // The result of the repeated call replaces the 401 response.
        response = fetchCuentasBancarias(context, false)
    }
    return response
}
}
