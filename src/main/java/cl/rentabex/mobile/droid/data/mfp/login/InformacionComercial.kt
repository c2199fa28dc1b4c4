/*
 * Groups one company's contact details, address and EmpresaUsuario record, each read from its own
 * JSON key.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InformacionComercial(
    @SerializedName("detallesContactoEmpresa")
    val detallesContactoEmpresa: DetallesContactoEmpresa,
    @SerializedName("direccionEmpresa")
    val direccionEmpresa: DireccionEmpresa,
    @SerializedName("empresa")
    val empresa: EmpresaUsuario
)
