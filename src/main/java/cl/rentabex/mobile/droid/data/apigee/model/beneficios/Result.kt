/*
 * Inner payload of CampaignResponse, where the JSON data array becomes campaignData, a list of
 * CampaignData that is null when the key is absent.
 */
package cl.rentabex.mobile.droid.data.apigee.model.beneficios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Result(
    @SerializedName("data")
    val campaignData: List<CampaignData>? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("statusCode")
    val statusCode: Int? = null,
    @SerializedName("success")
    val success: Boolean? = null
)
