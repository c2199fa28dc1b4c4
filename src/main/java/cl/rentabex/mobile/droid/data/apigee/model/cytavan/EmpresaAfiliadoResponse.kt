/*
 * Maps an affiliated company response: a description, docs text, an ok flag and a nullable list of
 * Detail results.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmpresaAfiliadoResponse constructor(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("docs")
    val docs: String? = null,
    @SerializedName("ok")
    val ok: Boolean? = null,
    @SerializedName("result")
    val result: List<Detail>? = null
)
