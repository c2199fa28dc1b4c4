/*
 * Models the outer welcome envelope Gson fills from JSON, with the welcome content nested under
 * result and then its data key.
 */
package cl.rentabex.mobile.droid.data.apigee.model.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WelcomeMessageResponse(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("docs")
    val docs: String? = null,
    @SerializedName("ok")
    val ok: Boolean? = null,
    @SerializedName("result")
    val result: WelcomeResult? = null
)
