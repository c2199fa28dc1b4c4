/*
 * Fetches the bank account of the session's person. It sends an authorised GET built from
 * get_cuenta_bancaria_persona, with run taken from the app code minus its last character. If the
 * reply is a 401 that may be retried, it refreshes the token and saves the reply when it contains
 * access_token. It then repeats the call with forceRenew false and returns whatever that call
 * yields.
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
import org.json.JSONException
import org.json.JSONObject

/**
 * API d'obtenció del compte bancari de la persona.
 */
object CuentaBancariaPersonaApi {
@Throws(JSONException::class)
fun fetchCuentaBancariaPersona(context: Context, forceRenew: Boolean): ApiResponse {
    val api = ApiClient()
    // substring(0, length - 1) keeps all but the final character and throws when appCode is empty.
    val appCodeNoSuffix = SessionState.appCode.substring(0, SessionState.appCode.length - 1)
    val res = context.resources
    val url = (api.baseUrl() + res.getString(R.string.get_cuenta_bancaria_persona))
        .replace("run", appCodeNoSuffix)
    val jwt = api.token(context)

    val request = Request.Builder()
        .url(url)
        .header("Authorization", "Bearer $jwt")
    ClientHeaders.addDefaults(request)

    // The caller's forceRenew is used only for this first attempt.
    var response = api.execute(request.build(), forceRenew)
    // Amb un 401 es renova el token i es torna a fer la petició
    if (response.code() == 401 && response.canRetry()) {
        val tokenResponse = RefreshTokenFetcher.refreshToken(context, false)
        // A refresh body that is not a JSON object stores nothing.
        val dataObject = runCatching { JSONObject(tokenResponse.body()) }.getOrDefault(JSONObject())
        if (dataObject.has("access_token")) {
            val sharedPref = context.openEncryptedPrefs("DatosUsuario")
            with(sharedPref.edit()) {
                val tokenApigee = dataObject.toString()
                putString("token_apigee", tokenApigee)
                apply()
            }
        }
        // Every repeat passes false, so only the first attempt can force a renewal.
        response = fetchCuentaBancariaPersona(context, false)
    }
    return response
}
}
