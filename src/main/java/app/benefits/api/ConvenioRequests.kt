/*
 * Fetches the agreements for one campaign. It fills the idCampana placeholder in a resource path
 * and sets a Bearer token, the usuario and clave headers and the ClientHeaders defaults.
 * ApiClient.execute then runs the request with the given cache flag.
 */
package app.benefits.api

import android.content.Context
import apigee.api.ApiClient
import apigee.api.ApiResponse
import apigee.api.ClientHeaders
import rentabex.cla.R
import okhttp3.Request

object ConvenioRequests {

    fun fetchConvenios(context: Context, useCache: Boolean, idCampana: String): ApiResponse {
        val apiClient = ApiClient()

        val beneficioURL = (
            apiClient.baseUrl() + context.resources.getString(R.string.get_obtener_convenios)
        ).replace("{idCampana}", idCampana)

        val tokenAuthentication = apiClient.token(context)

        val requestBuilder = Request.Builder()
            .url(beneficioURL)
            .header("Authorization", "Bearer $tokenAuthentication")
            .addHeader("usuario", "user@service.example")
            .addHeader("clave", "YOUR_PASSWORD")

        ClientHeaders.addDefaults(requestBuilder)

        val request = requestBuilder.build()

        return apiClient.execute(request, useCache)
    }
}
