/*
 * Fetches one bank account identified by id. The request path comes from a resource template in
 * which run is filled from the trimmed app code and id from the argument. A retryable 401 triggers
 * a token refresh, an optional save of the reply, and one recursive call with forceRenew false.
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

object CuentaBancariaApi {
/**
 * API d'obtenció d'una conta bancària.
 */
fun fetchCuentaBancaria(context: Context, forceRenew: Boolean, id: String): ApiResponse {
    val api = ApiClient()
    val appCodeNoSuffix = SessionState.appCode.substring(0, SessionState.appCode.length - 1)
    val res = context.resources
    // The run text is replaced first and id second, each at every place it appears. With appCode
    // "abc1" and id "77", a run/id segment becomes abc/77.
    val url = (api.baseUrl() + res.getString(R.string.get_cuenta_bancaria))
        .replace("run", appCodeNoSuffix)
        .replace("id", id)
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
        // The repeated call keeps the same id, so it targets the same account.
        response = fetchCuentaBancaria(context, false, id)
    }
    return response
}
}
