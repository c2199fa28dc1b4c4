/*
 * Middle layer of the session status reply: it wraps SessionData under the data key, together with
 * the status code and a success flag.
 */
package cl.rentabex.mobile.droid.data.apigee.model.sesion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SessionResult(
    @SerializedName("data")
    val data: SessionData,
    @SerializedName("message")
    val message: String,
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("success")
    val success: Boolean
)
