/*
 * Inner payload of InboxResponseSimple: the same status, success and message strings as Result,
 * with no data field.
 */
package cl.rentabex.mobile.droid.data.mfp.inbox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResultSimple(
    @SerializedName("statusCode") val statusCode: String,
    @SerializedName("success") val success: String,
    @SerializedName("message") val message: String
)
