/*
 * Uses the same keys as CodigoTelefono, but codigo is a String and every property is read-only.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CodigoTelefonoMovil(
    @SerializedName("descripcion") val descripcion: Int?,
    @SerializedName("codigo") val codigo: String,
    @SerializedName("nombre") val nombre: String
)
