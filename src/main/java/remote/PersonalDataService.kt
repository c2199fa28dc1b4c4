/*
 * Holds the personal data PUT and putJson, the helper the my-data saves go through. putJson builds
 * the request and sends it, and on a 401 it refreshes the token and sends again.
 */
package remote

import android.content.Context
import app.auth.RefreshTokenFetcher
import apigee.api.ApiClient
import apigee.api.ApiResponse
import apigee.api.ClientHeaders
import app.util.openEncryptedPrefs
import cl.rentabex.mobile.droid.data.mfp.micuenta.putActualizarPersona
import com.google.gson.Gson
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import rentabex.cla.R

/**
 * Saves the member's personal data (address and contact): a PUT of the body as JSON, in the form of the app/api helpers (a 401 renews the token and
 * calls once more).
 */
object PersonalDataService {
    fun update(context: Context, forceRenew: Boolean, body: putActualizarPersona): ApiResponse =
        putJson(context, forceRenew, R.string.put_actualizar_persona, body)
}

/** The PUT that the my-data services share: [body] as JSON to the path in string resource [path]. */
internal fun putJson(context: Context, forceRenew: Boolean, path: Int, body: Any): ApiResponse {
    val api = ApiClient()
    val request = Request.Builder()
        .url(api.baseUrl() + context.resources.getString(path))
        .header("Authorization", "Bearer ${api.token(context)}")
        .put(Gson().toJson(body).toRequestBody(api.mediaType()))
    ClientHeaders.addDefaults(request)

    var response = api.execute(request.build(), forceRenew)
    // A retry happens only on a 401 the response allows to be retried. Any other code, such as
    // 500, is returned as it is.
    if (response.code() == 401 && response.canRetry()) {
        // A refresh body that is not valid JSON ends the call here, returning the original 401
        // response with no second attempt.
        val dataObject = try {
            JSONObject(RefreshTokenFetcher.refreshToken(context, false).body())
        } catch (e: JSONException) {
            return response
        }
        // When access_token is missing nothing is stored, but the call below still runs.
        if (dataObject.has("access_token")) {
            with(openEncryptedPrefs(context, "DatosUsuario").edit()) {
                putString("token_apigee", dataObject.toString())
                apply()
            }
        }
        // The recursive call builds a new request, so its Authorization header is read from
        // api.token again rather than copied from the first request.
        response = putJson(context, false, path, body)
    }
    return response
}
