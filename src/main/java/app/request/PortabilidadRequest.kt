/*
 * Sends a POST to the base URL plus the post_solicitud_portabilidad path with a RutAfiliado body.
 * That body is built from SessionState.extra and the fixed value "PRE", so the request carries
 * whatever the session holds when send is called. The bearer token and default headers are applied
 * as in the other requests, and the ApiResponse is returned unchanged.
 */
package app.request

import android.content.Context
import apigee.api.ApiClient
import apigee.api.ApiResponse
import apigee.api.ClientHeaders
import app.session2.SessionState
import rentabex.cla.R
import cl.rentabex.mobile.droid.repository.RutAfiliado
import com.google.gson.Gson
import okhttp3.Request
import okhttp3.RequestBody

object PortabilidadRequest {

    fun send(context: Context): ApiResponse {
        val api = ApiClient()
        val url = api.baseUrl() + context.resources.getString(R.string.post_solicitud_portabilidad)
        val accessToken = api.token(context)

        val body = RequestBody.create(
            api.mediaType(),
            Gson().toJson(RutAfiliado(SessionState.extra, "PRE"))
        )

        val builder = Request.Builder()
            .url(url)
            .header("Authorization", "Bearer $accessToken")
            .addHeader("Content-Type", "application/json")
            .post(body)

        ClientHeaders.addDefaults(builder)
        return api.execute(builder.build(), true)
    }
}
