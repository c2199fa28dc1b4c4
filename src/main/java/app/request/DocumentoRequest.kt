/*
 * Sends a POST with a document id, serialized by Gson as a DescargaDoc, to the API base URL plus
 * the post_documentos resource path. The bearer token comes from ApiClient.token, the default
 * client headers are added onto the builder before build(), and the ApiResponse from execute is
 * returned unchanged.
 */
package app.request

import android.content.Context
import apigee.api.ApiClient
import apigee.api.ApiResponse
import apigee.api.ClientHeaders
import rentabex.cla.R
import cl.rentabex.mobile.droid.repository.DescargaDoc
import com.google.gson.Gson
import okhttp3.Request
import okhttp3.RequestBody

object DocumentoRequest {

    fun send(context: Context, documentId: Int): ApiResponse {
        val api = ApiClient()
        val url = api.baseUrl() + context.resources.getString(R.string.post_documentos)
        val accessToken = api.token(context)

        val body = RequestBody.create(
            api.mediaType(),
            Gson().toJson(DescargaDoc(documentId))
        )

        val builder = Request.Builder()
            .url(url)
            .header("Authorization", "Bearer $accessToken")
            .addHeader("Content-Type", "application/json")
            .post(body)

        ClientHeaders.addDefaults(builder)
        return api.execute(builder.build(), true)
    }
}
