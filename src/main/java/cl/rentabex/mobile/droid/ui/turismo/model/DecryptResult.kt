/*
 * Reads the JSON key inProcess into the property named value, null if missing.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DecryptResult(
    @SerializedName("inProcess") val value: String? = null
)
