/*
 * Splits a RUT into its number and its check digit, both kept as strings in the JSON.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RUTDePersona(
    @SerializedName("Numero")
    val Numero: String,
    @SerializedName("DigitoVerificador")
    val DigitoVerificador: String
)
