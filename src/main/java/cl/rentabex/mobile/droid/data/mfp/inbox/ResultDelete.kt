/*
 * Inner payload of InboxResponseDelete, matching Result field for field except that data is a list
 * of InboxDelete.
 */
package cl.rentabex.mobile.droid.data.mfp.inbox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResultDelete(
    @SerializedName("statusCode") val statusCode: String,
    @SerializedName("success") val success: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<InboxDelete>
)
