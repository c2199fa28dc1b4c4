/*
 * Builds an OAuth2 password-grant token request and sends it through ApiClient.execute, returning
 * the ApiResponse that call produces.
 */
package app.auth

import android.content.Context
import apigee.api.ApiClient
import apigee.api.ApiResponse
import apigee.api.ClientHeaders
import rentabex.cla.R
import okhttp3.FormBody
import okhttp3.Request

object PasswordLogin {

fun requestPasswordToken(context : Context, isProductionEnv: Boolean, rut: String, dv: String, password: String): ApiResponse {
    val apiClient = ApiClient()
    val path =
        apiClient.baseUrl() + context.resources.getString(R.string.post_oauth2_access_token)
    // The username joins the two parts with a hyphen, so rut 12345678 and dv 9 give 12345678-9.
    val rutDv = rut + "-" + dv
    val formBody = FormBody.Builder()
        .add("grant_type", "password")
        .add("username", rutDv)
        .add("password", password).build()

    val request = Request.Builder()
        .url(path)
        .header("Content-Type", "application/json")
        .addHeader("x-api-key", apiClient.apiKey())
        .post(formBody)

    // This is called on the builder, before build() below.
    ClientHeaders.addDefaults(request)

   return  apiClient.execute(request.build(), true)
}
}
