/*
 * Top-level session status reply that Gson parses first; the session fields sit in its nested
 * result and then in result.data.
 */
package cl.rentabex.mobile.droid.data.apigee.model.sesion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SessionStatusResponse(
    @SerializedName("description")
    val description: String,
    @SerializedName("docs")
    val docs: String,
    @SerializedName("ok")
    val ok: Boolean,
    @SerializedName("result")
    val result: SessionResult
)
