/*
 * Outer envelope of a PDF reply, with description, docs, ok and a nested PdfResult.
 */
package cl.rentabex.mobile.droid.data.apigee.model.pdf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All-null defaults let a partial or empty reply still parse.
 */
@Keep
data class PdfResponse(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("docs")
    val docs: String? = null,
    @SerializedName("ok")
    val ok: Boolean? = null,
    @SerializedName("result")
    val result: PdfResult? = null
)
