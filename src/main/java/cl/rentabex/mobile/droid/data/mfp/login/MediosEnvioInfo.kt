/*
 * Wraps the array under the JSON key mediosEnvioInfo, with each element parsed as a
 * MedioEnvioInfo.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MediosEnvioInfo(
    @SerializedName("mediosEnvioInfo")
    var mediosEnvioInfo: List<MedioEnvioInfo>
)
