/*
 * Wraps a DecryptResult under the JSON key result, null when the key is absent.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DecryptResponse(
    @SerializedName("result") val result: DecryptResult? = null
)
