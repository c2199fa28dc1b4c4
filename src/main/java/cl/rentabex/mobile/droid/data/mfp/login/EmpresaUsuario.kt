/*
 * Gson-mapped company record nested inside InformacionComercial, with a CajaCompensacion object
 * and an esAfiliado flag.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Only rut, digitoVerificador and cantidadTrabajadores are declared nullable, so callers must
 * null-check these three before use.
 */
@Keep
data class EmpresaUsuario(
    @SerializedName("rut")
    val rut: Int?,
    @SerializedName("digitoVerificador")
    val digitoVerificador: String?,
    @SerializedName("razonSocial")
    val razonSocial: String,
    @SerializedName("cantidadTrabajadores")
    val cantidadTrabajadores: Int?,
    @SerializedName("esAfiliado")
    val esAfiliado: Boolean,
    @SerializedName("cajaCompensacion")
    val cajaCompensacion: CajaCompensacion
)
