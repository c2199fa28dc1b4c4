/*
 * Gson builds this read-only record from JSON, matching each key named in @SerializedName to one
 * constructor property; rut is a number, digitoVerificador text.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DatosEmpresa(
    @SerializedName("rut")
    val rut: Int,

    @SerializedName("digitoVerificador")
    val digitoVerificador: String,

    @SerializedName("razonSocial")
    val razonSocial: String,

    @SerializedName("cantidadTrabajadores")
    val cantidadTrabajadores: Int,

    @SerializedName("esAfiliado")
    val esAfiliado: Boolean
)
