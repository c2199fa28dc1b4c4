/*
 * Sends a POST with a request id and a numeric option, serialized by Gson as a RevisaOferta, to
 * the API base URL plus the post_oferta resource path. The bearer token comes from
 * ApiClient.token, the default client headers are added before build(), and the ApiResponse from
 * execute is returned unchanged.
 */
package app.request

import android.content.Context
import apigee.api.ApiClient
import apigee.api.ApiResponse
import apigee.api.ClientHeaders
import rentabex.cla.R
import cl.rentabex.mobile.droid.repository.RevisaOferta
import com.google.gson.Gson
import okhttp3.Request
import okhttp3.RequestBody

object OfertaRequest {

    fun send(context: Context, idSolicitud: String, opcion: Int): ApiResponse {
        val api = ApiClient()
        val url = api.baseUrl() + context.resources.getString(R.string.post_oferta)
        val accessToken = api.token(context)

        val body = RequestBody.create(
            api.mediaType(),
            Gson().toJson(RevisaOferta(idSolicitud, opcion))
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
