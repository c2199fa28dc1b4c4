/*
 * Gson model of company data, with the tax number held as an Int and its check digit as a separate
 * String, while esAfiliado is read as text rather than a Boolean.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DatosEmpresa(
    @SerializedName("cantidadTrabajadores") val cantidadTrabajadores: Int? = null,
    @SerializedName("digitoVerificador") val digitoVerificador: String? = null,
    @SerializedName("esAfiliado") val esAfiliado: String? = null,
    @SerializedName("razonSocial") val razonSocial: String? = null,
    @SerializedName("rut") val rut: Int? = null
)
