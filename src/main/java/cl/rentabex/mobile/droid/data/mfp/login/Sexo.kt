/*
 * Pairs a sex code with its description, both read by Gson from JSON.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Sexo(
    @SerializedName("codigo")val codigo: Int,
    @SerializedName("descripcion") val descripcion: String
)
