/*
 * Unlike the mobile variant, descripcion and codigo here are mutable nullable Ints, while nombre
 * stays a read-only String.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CodigoTelefono(
    @SerializedName("descripcion") var descripcion: Int?,
    @SerializedName("codigo") var codigo: Int?,
    @SerializedName("nombre") val nombre: String
) {}
