/*
 * Response envelope wrapping a TipoAfiliado result; every field defaults to null, so any key
 * missing from the JSON stays null.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TipoAfiliadoResponse(
    @SerializedName("ok") val ok: Boolean? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("docs") val docs: String? = null,
    @SerializedName("result") val result: TipoAfiliado? = null
)
