/*
 * Inner PDF result: codigo and mensaje text plus an optional b64 payload, all mutable after
 * parsing.
 */
package cl.rentabex.mobile.droid.data.apigee.model.pdf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PdfResult(
    @SerializedName("codigo")
    var codigo: String,
    @SerializedName("mensaje")
    var mensaje: String,
    @SerializedName("b64")
    var b64: String?
)
