/*
 * Models a response envelope with the same ok, description and docs keys as
 * WelcomeMessageResponse, but every field here is non-null with no default.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConvenioLicenciaResponse(
    @SerializedName("ok")
    val ok: Boolean,
    @SerializedName("description")
    val description: String,
    @SerializedName("docs")
    val docs: String,
    @SerializedName("result")
    val result: Result
)
