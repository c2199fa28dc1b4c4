/*
 * Registers a simulation by POSTing the request object as JSON to the post_registrar_simulacion
 * path. The path is used as given, with no app code substitution. On a retryable 401 it refreshes
 * the token, saves the reply when it holds access_token, and posts again once with forceRenew
 * false. If the refresh reply is not valid JSON, it stops and returns the original 401.
 */
package app.api

import android.content.Context
import app.auth.RefreshTokenFetcher
import apigee.api.ClientHeaders
import app.util.openEncryptedPrefs
import apigee.api.ApiClient
import apigee.api.ApiResponse
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.creditos.RegistroSimulacionRequest
import com.google.gson.Gson
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

object RegistroSimulacionApi {
fun registrarSimulacion(
    context: Context,
    registroSimulacionRequest: RegistroSimulacionRequest,
    forceRenew: Boolean
): ApiResponse {
    val api = ApiClient()
    val res = context.resources
    val url = api.baseUrl() + res.getString(R.string.post_registrar_simulacion)
    val jwt = api.token(context)

    val request = Request.Builder()
        .url(url)
        .header("Authorization", "Bearer $jwt")
        .addHeader("Content-Type", "application/json")
        .post(RequestBody.create(api.mediaType(), Gson().toJson(registroSimulacionRequest)))
    ClientHeaders.addDefaults(request)

    // This first attempt always passes true, whatever forceRenew is.
    var response = api.execute(request.build(), true)
    // Amb un 401 es renova el token i es torna a fer la petició
    if (response.code() == 401 && response.canRetry()) {
        val tokenResponse = RefreshTokenFetcher.refreshToken(context, false)
        val dataObject = try {
            JSONObject(tokenResponse.body())
        } catch (e: JSONException) {
            // Unlike the GET fetchers, an unparsable refresh body returns the 401 without posting
            // again.
            return response
        }
        if (dataObject.has("access_token")) {
            val sharedPref = context.openEncryptedPrefs("DatosUsuario")
            with(sharedPref.edit()) {
                val tokenApigee = dataObject.toString()
                putString("token_apigee", tokenApigee)
                apply()
            }
        }
        response = registrarSimulacion(context, registroSimulacionRequest, false)
    }
    return response
}
}
