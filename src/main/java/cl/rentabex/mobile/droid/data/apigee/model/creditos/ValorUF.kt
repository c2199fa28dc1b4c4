/*
 * Wraps the single valorUF string that ValorUFResponse carries in its result field.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ValorUF(
    @SerializedName("valorUF") val valorUF: String? = null
)
