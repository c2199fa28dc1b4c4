/*
 * Gson-bound codigo, nombre and descripcion; CuentaBancaria embeds this type as its nested banco
 * object.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Banco(
    @SerializedName("codigo") val codigo: Int,
    @SerializedName("nombre") val nombre: String,
    @SerializedName("descripcion") val descripcion: String
)
