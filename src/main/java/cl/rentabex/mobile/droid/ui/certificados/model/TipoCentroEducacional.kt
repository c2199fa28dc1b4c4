/*
 * Every field is nullable and defaults to null, so a missing key or a no-argument construction
 * leaves it null, and result nests a CentrosEducacion.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TipoCentroEducacional(
    @field:SerializedName("description")
    val description: String? = null,
    @field:SerializedName("docs")
    val docs: String? = null,
    @field:SerializedName("ok")
    val ok: Boolean? = null,
    @field:SerializedName("result")
    val result: CentrosEducacion? = null
)
