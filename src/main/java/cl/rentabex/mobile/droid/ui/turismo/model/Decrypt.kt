/*
 * Carries one string, serialized under the JSON key valueParam rather than value.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Decrypt(
    @SerializedName("valueParam") val value: String? = null
)
