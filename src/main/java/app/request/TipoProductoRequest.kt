/*
 * Sends a bodiless request to the get_tipo_producto_ef path with only the bearer token and the
 * default client headers. No HTTP method is set, so OkHttp sends a GET and the builder adds no
 * Content-Type header.
 */
package app.request

import android.content.Context
import apigee.api.ApiClient
import apigee.api.ApiResponse
import apigee.api.ClientHeaders
import rentabex.cla.R
import okhttp3.Request

object TipoProductoRequest {

    fun send(context: Context): ApiResponse {
        val api = ApiClient()
        val url = api.baseUrl() + context.resources.getString(R.string.get_tipo_producto_ef)
        val accessToken = api.token(context)

        val builder = Request.Builder()
            .url(url)
            .header("Authorization", "Bearer $accessToken")

        ClientHeaders.addDefaults(builder)
        return api.execute(builder.build(), true)
    }
}
