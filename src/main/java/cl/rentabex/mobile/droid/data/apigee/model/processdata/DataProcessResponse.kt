/*
 * Envelope for a process-status response; every field is nullable with a null default, so absent
 * JSON keys simply stay null.
 */
package cl.rentabex.mobile.droid.data.apigee.model.processdata

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataProcessResponse(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("docs")
    val docs: String? = null,
    @SerializedName("ok")
    val ok: Boolean? = null,
    @SerializedName("result")
    val result: Result? = null
)
