/*
 * Same envelope as MovementResponse, but its result holds a list of credits; any missing key
 * leaves its field null.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MovementsResponse(
    @SerializedName("description") val description: String? = null,
    @SerializedName("docs") val docs: String? = null,
    @SerializedName("ok") val ok: Boolean? = null,
    @SerializedName("result") val result: MovementsResult? = null
)
