/*
 * Request body that pairs a person's RUT with a password, written by Gson under capitalized keys.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PersonaAuth(
    @SerializedName("RUTDePersona")
    val RUTDePersona: RUTDePersona,
    @SerializedName("Password")
    val Password: String
)
