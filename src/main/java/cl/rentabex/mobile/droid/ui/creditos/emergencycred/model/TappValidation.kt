/*
 * Models the top-level validation response: a status flag, description and docs strings, and the
 * nested ResultTapp parsed from its result key.
 */
package cl.rentabex.mobile.droid.ui.creditos.emergencycred.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TappValidation(
    @SerializedName("ok")
    val ok: Boolean,
    @SerializedName("description")
    val description: String,
    @SerializedName("docs")
    val docs: String,
    @SerializedName("result")
    val result: ResultTapp
)
