/*
 * Gson-mapped code-and-description pair read from the codigo and descripcion JSON keys.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EstadoCivil(
    @SerializedName("codigo")
    val codigo: String,
    @SerializedName("descripcion")
    val descripcion: String
)
