/*
 * Holds the same ok, description and docs fields as ValidarCartolaResponse, plus a nested ValorUF
 * result.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ValorUFResponse(
    @SerializedName("ok") val ok: Boolean? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("docs") val docs: String? = null,
    @SerializedName("result") val result: ValorUF? = null
)
