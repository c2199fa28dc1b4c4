/*
 * OkHttp calls authenticate after a challenge answer. Returning a request retries the call, and
 * returning null hands the challenge answer to the caller.
 */
package apigee.api

import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/** Answers the server's authentication challenge once with the client's basic credentials. */
class ApiCredentials(private val apiKey: String, private val apiSecret: String) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A request that already carried Authorization gets null, which stops a second failing
        // retry.
        if (response.request.header("Authorization") != null) return null
        return response.request.newBuilder()
            .header("Authorization", Credentials.basic(apiKey, apiSecret))
            .build()
    }
}
