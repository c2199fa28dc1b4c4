/*
 * Gson writes these six required string properties under JSON keys equal to their Kotlin names.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RequestEnvioEmail(
    @SerializedName("system")
    val system: String,
    @SerializedName("from")
    val from: String,
    @SerializedName("to")
    val to: String,
    @SerializedName("cc")
    val cc: String,
    @SerializedName("typeMessage")
    val typeMessage: String,
    @SerializedName("message")
    val message: String
)
