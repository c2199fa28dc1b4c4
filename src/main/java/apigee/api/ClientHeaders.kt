/*
 * header replaces any earlier value of the same name, and the key is read anew from resources on
 * each call.
 */
package apigee.api

import okhttp3.Request

/** The headers every call to the API carries besides its own. */
object ClientHeaders {

    fun addDefaults(builder: Request.Builder): Request.Builder =
        builder
            .header("x-api-key", ApiClient().apiKey())
            .header("Accept", "application/json")
}
