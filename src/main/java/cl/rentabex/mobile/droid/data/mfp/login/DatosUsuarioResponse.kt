/*
 * Wraps the single persona object of a JSON response for Gson.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DatosUsuarioResponse(
    @SerializedName("persona")
    val persona: PersonaApiGee
)
