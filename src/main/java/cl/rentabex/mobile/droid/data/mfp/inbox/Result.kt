/*
 * Inner payload of InboxResponse; statusCode and success are typed as strings, and data lists the
 * InboxM messages.
 */
package cl.rentabex.mobile.droid.data.mfp.inbox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Result(
    @SerializedName("statusCode") val statusCode: String,
    @SerializedName("success") val success: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<InboxM>
)
