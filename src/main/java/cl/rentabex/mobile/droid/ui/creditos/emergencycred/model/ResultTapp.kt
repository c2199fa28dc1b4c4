/*
 * Holds a validation flag and its message string, which TappValidation reads from its nested
 * result object.
 */
package cl.rentabex.mobile.droid.ui.creditos.emergencycred.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResultTapp(
    @SerializedName("validacion")
    val validacion: Boolean,
    @SerializedName("glosaRespuesta")
    val glosaRespuesta: String
)
