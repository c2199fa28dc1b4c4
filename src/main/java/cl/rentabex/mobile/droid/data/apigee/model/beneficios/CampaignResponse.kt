/*
 * Top-level envelope Gson builds from the campaign reply, carrying an ok flag, two texts and the
 * nested Result.
 */
package cl.rentabex.mobile.droid.data.apigee.model.beneficios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CampaignResponse(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("docs")
    val docs: String? = null,
    @SerializedName("ok")
    val ok: Boolean? = null,
    @SerializedName("result")
    val result: Result? = null
)
