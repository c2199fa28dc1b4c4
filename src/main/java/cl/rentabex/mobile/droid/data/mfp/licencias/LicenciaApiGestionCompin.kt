/*
 * Holds a send date and a status string that Gson parses from the annotated keys.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LicenciaApiGestionCompin(
    @SerializedName("fechaDeEnvio") val fechaDeEnvio: String,
    @SerializedName("estado") val estado: String
)
