/*
 * Fetches mandate data for the logged-in person through a bearer-authenticated OkHttp GET,
 * executed and wrapped by ApiClient.
 */
package app.mandate

import android.content.Context
import apigee.api.ApiClient
import apigee.api.ApiResponse
import app.session2.SessionState
import apigee.api.ClientHeaders
import rentabex.cla.R
import okhttp3.Request

object MandateQuery {

    @JvmStatic
    fun queryMandate(context: Context): ApiResponse {
        val client = ApiClient()
        val urlQuery = client.baseUrl() + context.resources.getString(R.string.post_pex_consulta_mandato)
        val tokenEnc = client.token(context)
        val userSession = SessionState.instance.getPersona()

        // The !! makes a missing session person throw; the RUT number is the only query parameter.
        val strRut = "?rut=" + userSession!!.rutDePersona.numero
        val url = "$urlQuery$strRut"

        val reqMandato = Request.Builder()
            .url(url)
            .header("Authorization", "Bearer $tokenEnc")
        // Default client headers must be added before build, because the built Request cannot be
        // changed.
        ClientHeaders.addDefaults(reqMandato)
        val requestMandato = reqMandato.build()

        return client.execute(requestMandato, true)
    }
}
