/*
 * Wraps a dependants-detail reply for Gson: an ok flag, a description, docs text and a
 * BurdensListResult payload.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan.miscargas

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a default, so a reply without ok yields null rather than false.
 */
@Keep
data class DetalleCargaResponse(
    @SerializedName("description") val description: String? = null,
    @SerializedName("docs") val docs: String? = null,
    @SerializedName("ok") val ok: Boolean? = null,
    @SerializedName("result") val result: BurdensListResult? = null
)
