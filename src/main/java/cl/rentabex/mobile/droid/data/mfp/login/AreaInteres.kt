/*
 * Gson reads codigo as an Int and nombre and descripcion as Strings, each from the JSON key of the
 * same name.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AreaInteres(
    @SerializedName("codigo") val codigo: Int,
    @SerializedName("nombre") val nombre: String,
    @SerializedName("descripcion") val descripcion: String
)
