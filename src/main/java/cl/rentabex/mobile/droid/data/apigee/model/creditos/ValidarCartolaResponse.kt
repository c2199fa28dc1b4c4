/*
 * Holds a JSON reply made of an ok flag, a description and docs text, each null when its key is
 * absent.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ValidarCartolaResponse(
    @SerializedName("ok") val ok: Boolean? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("docs") val docs: String? = null
)
