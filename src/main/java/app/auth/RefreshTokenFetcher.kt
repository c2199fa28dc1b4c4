/*
 * Exchanges the refresh token stored by ApiClient for new tokens with an OAuth2 refresh_token
 * grant. It posts a form to the same access-token endpoint used for password login and returns the
 * ApiResponse from ApiClient.execute.
 */
package app.auth

import android.content.Context
import apigee.api.ApiClient
import apigee.api.ApiResponse
import apigee.api.ClientHeaders
import rentabex.cla.R
import okhttp3.FormBody
import okhttp3.Request

object RefreshTokenFetcher {

fun refreshToken(context: Context, isProductionEnv: Boolean): ApiResponse {
    val apiClient = ApiClient()
    val path = apiClient.baseUrl() + context.resources.getString(R.string.post_oauth2_access_token)
    val refreshToken = apiClient.storedRefreshToken(context)

    // With no stored refresh token no request is sent, and the caller gets an unsuccessful
    // response with code 500.
    if (refreshToken.isEmpty())
        return ApiResponse(false, 500, "Falla al desprocesar token", false)

    val formBody = FormBody.Builder()
        .add("grant_type", "refresh_token")
        .add("refresh_token", refreshToken).build()

    val request = Request.Builder()
        .url(path)
        .header("Content-Type", "application/x-www-form-urlencoded")
        .addHeader("x-api-key", apiClient.apiKey())
        .post(formBody)

    ClientHeaders.addDefaults(request)

    // isProductionEnv is passed straight through to execute.
    return apiClient.execute(request.build(), isProductionEnv)
}
}
