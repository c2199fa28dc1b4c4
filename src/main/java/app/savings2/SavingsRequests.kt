/*
 * Issues the savings-account query and withdrawal calls, both keyed by SessionState.instance.extra
 * appended to the URL. Each builds its own ApiClient and token from the context and passes the
 * request through the shared default headers.
 */
package app.savings2

import android.content.Context
import apigee.api.ApiClient
import apigee.api.ApiResponse
import rentabex.cla.R
import apigee.api.ClientHeaders
import okhttp3.Request
import app.session2.SessionState

object SavingsRequests {

    fun buildSavingsAccountRequest(context: Context?): ApiResponse {
        val client = ApiClient()
        // context!! throws on a null context; extra is concatenated directly after the resource
        // path with no separator.
        val url = client.baseUrl() + context!!.resources.getString(R.string.get_consultar_cuenta_ahorro) + SessionState.instance.extra
        val token = client.token(context)
        val requestBuilder = Request.Builder().url(url).header("Authorization", "Bearer $token")
        ClientHeaders.addDefaults(requestBuilder)
        return client.execute(requestBuilder.build(), true)
    }

    fun buildWithdrawalRequest(flag: Boolean, context: Context?): ApiResponse {
        val client = ApiClient()
        val url = client.baseUrl() + context!!.resources.getString(R.string.post_solicitar_giro_ahorro) + "?rut=" + SessionState.instance.extra
        val token = client.token(context)
        // No method or body is set, so OkHttp sends this as a GET despite the Content-Type header.
        val requestBuilder = Request.Builder().url(url).header("Authorization", "Bearer $token").addHeader("Content-Type", "application/json")
        ClientHeaders.addDefaults(requestBuilder)
        return client.execute(requestBuilder.build(), true)
    }
}
