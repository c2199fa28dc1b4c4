/*
 * Same envelope with result typed Any?, so Gson accepts any JSON there: map, list, string, number
 * or null.
 */
package cl.rentabex.mobile.droid.data.apigee.model.pex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PexProductosString(
    @SerializedName("ok")
    val ok: Boolean,
    @SerializedName("description")
    val description: String,
    @SerializedName("docs")
    val docs: String,
    @SerializedName("result")
    val result: Any?,
)
