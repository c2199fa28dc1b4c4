/*
 * Envelope for a single-credit reply: ok, description and docs sit beside a result that carries
 * one credit's details, and all default to null.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MovementResponse(
    @SerializedName("description") val description: String? = null,
    @SerializedName("docs") val docs: String? = null,
    @SerializedName("ok") val ok: Boolean? = null,
    @SerializedName("result") val result: MovementResult? = null,
)
