/*
 * Wraps the single nested AutorizarPersonaOutput object, which Gson reads from the JSON key
 * AutorizarPersonaOutput.
 */
package cl.rentabex.mobile.droid.data.apigee.model.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthorizationResponse(
    @SerializedName("AutorizarPersonaOutput")
    val autorizarPersonaOutput: AutorizarPersonaOutput
)
