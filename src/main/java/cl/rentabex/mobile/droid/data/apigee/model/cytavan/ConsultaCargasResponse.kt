/*
 * All fields are nullable with null defaults, so a reply missing keys still parses and callers
 * must null-check result before iterating it.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConsultaCargasResponse(
    @SerializedName("ok")
    val ok: Boolean? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("docs")
    val docs: String? = null,
    @SerializedName("result")
    val result: List<Result>? = null
)
