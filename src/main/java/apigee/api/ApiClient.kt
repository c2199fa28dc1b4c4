/*
 * Builds every server call from string resources read through the running application: base URL,
 * API key and secret, and environment. Retrofit services and plain requests share one lazily built
 * OkHttpClient. Stored tokens come as JSON from the encrypted DatosUsuario preferences. execute
 * turns any call into an ApiResponse instead of throwing on a network failure.
 */
package apigee.api

import android.content.Context
import app.util.openEncryptedPrefs
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import org.json.JSONObject
import rentabex.cla.R
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The app's one HTTP client: the Retrofit [ApigeeApi] over OkHttp and Gson, and the plain OkHttp
 * calls of the request helpers. Every path is resolved against the `base_url` string resource.
 */
class ApiClient {

    /** "uat", "dev" or "prd": the screens pick their web addresses by it. */
    val environment: String
        get() = appContext().getString(R.string.net_environment)

    /**
     * Retrofit rejects a base URL that does not end in "/", so the resource must keep that slash.
     */
    fun baseUrl(): String = appContext().getString(R.string.base_url)

    /** The key sent as x-api-key and as the user name of the client's basic credentials. */
    fun apiKey(): String = appContext().getString(R.string.net_api_key)

    fun apiSecret(): String = appContext().getString(R.string.net_api_secret)

    fun mediaType(): MediaType = "application/json; charset=utf-8".toMediaType()

    /** The access token of the stored token ("token_apigee" in DatosUsuario), or "" when none is. */
    fun token(context: Context): String = storedToken(context, "access_token")

    fun storedRefreshToken(context: Context): String = storedToken(context, "refresh_token")

    /**
     * Both tokens come from one JSON text. A missing entry, unparsable JSON or an absent field all
     * yield "", so callers test for empty, not null.
     */
    private fun storedToken(context: Context, field: String): String {
        val json = openEncryptedPrefs(context, "DatosUsuario").getString("token_apigee", null)
            ?: return ""
        return try {
            JSONObject(json).optString(field, "")
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Runs the call. Any answer counts as success with its status and body; a failed connection
     * gives success false and code 400. canRetry is handed back for the caller's one retry.
     */
    fun execute(request: Request, canRetry: Boolean): ApiResponse {
        // Filled in place inside use. Only IOException is caught, so other exceptions still reach
        // the caller.
        val response = ApiResponse(false, 400, "", canRetry)
        try {
            // use closes the response after the body is read whole into a string, and a 500 still
            // gives success true with code 500.
            okHttpClient.newCall(request).execute().use {
                response.success = true
                response.code = it.code
                response.body = it.body?.string() ?: ""
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return response
    }

    companion object {
        /** The Retrofit service over the same client, at the base URL. */
        val apigeeApi: ApigeeApi by lazy { createApigeeApi() }

        /** A second instance of the service, for the screens that hold two repositories. */
        val secondaryApigeeApi: ApigeeApi by lazy { createApigeeApi() }

        /**
         * Each call builds a new Retrofit instance, and all of them send through the shared
         * okHttpClient.
         */
        fun createApigeeApi(): ApigeeApi = Retrofit.Builder()
            .baseUrl(ApiClient().baseUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApigeeApi::class.java)

        /**
         * Built on first use. Connecting may take up to 30 seconds and each read up to 60 before
         * an IOException.
         */
        val okHttpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
        }

        /**
         * The application, for the resources: callers build an ApiClient without a context. The
         * running app's ActivityThread holds it (on a phone and under Robolectric alike).
         */
        private fun appContext(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null) as Context
    }
}
