/*
 * Gson maps this response body key by key; every field is nullable with a null default, so keys
 * absent from the JSON stay null.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SolicitudEliminacionResponse(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("docs")
    val docs: String? = null,
    @SerializedName("ok")
    val ok: Boolean? = null,
    @SerializedName("result")
    val result: DetailRequest? = null
)
