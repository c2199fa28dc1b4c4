/*
 * Revokes an access token by posting it to the revoke endpoint with its own OkHttpClient, whose
 * authenticator is ApiCredentials built from the API key and secret, rather than going through
 * ApiClient.execute. The outcome is written into an ApiResponse that starts out unsuccessful with
 * code 400.
 */
package app.auth

import android.content.Context
import apigee.api.ApiClient
import apigee.api.ApiCredentials
import apigee.api.ApiResponse
import apigee.api.ResponseValidator
import apigee.api.ClientHeaders
import rentabex.cla.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

object TokenRevoker {

fun revokeToken(context: Context, isProductionEnv: Boolean, token: String): ApiResponse {
    val apiClient = ApiClient()
    val path = apiClient.baseUrl() + context.resources.getString(R.string.post_revoke_oauth2_token)

    // These defaults are returned unchanged when the call throws an IOException.
    val apiResponse = ApiResponse(false, 400, "", isProductionEnv)
    var result: String? = null
    val builder = OkHttpClient.Builder()
        .authenticator(ApiCredentials(apiClient.apiKey(), apiClient.apiSecret()))
        .build()
    val formBody = FormBody.Builder()
        .add("token_type_hint", "access_token")
        .add("token", token).build()

    val request = Request.Builder()
        .url(path)
        .header("Content-Type", "application/x-www-form-urlencoded")
        .addHeader("x-api-key", apiClient.apiKey())
        .post(formBody)

    ClientHeaders.addDefaults(request)

    try {
        val response = builder.newCall(request.build()).execute()

        val responseBody = response.body
        if (responseBody != null) {
            result = responseBody.string()
        }
        // success and the real status code are set for any response that arrives, non-2xx ones
        // included, so only transport failures leave the defaults.
        apiResponse.success = true
        apiResponse.code = response.code
        // The body is copied only when it is non-empty and accepted by
        // ResponseValidator.isValid.
        if (result != null && ResponseValidator.isValid(result) && result.isNotEmpty()) {
            apiResponse.body = result
        }
    } catch (e: IOException) {
        // The exception is only printed, so a network failure reaches the caller as the 400
        // default.
        e.printStackTrace()
    }

    return apiResponse
}
}
