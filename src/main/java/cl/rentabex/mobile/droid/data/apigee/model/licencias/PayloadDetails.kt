/*
 * Gson wrapper whose "detailPayload" key carries a list of PayloadRequest entries.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayloadDetails(
    @SerializedName(value = "detailPayload")
    val detailPayload: List<PayloadRequest>
)
