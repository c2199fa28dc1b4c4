/*
 * Gson model joining company data, affiliate type and cost center; fechaContrato is typed Any?, so
 * Gson fills it with whatever JSON value arrives.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Empresa(
    @SerializedName("datosEmpresa") val datosEmpresa: DatosEmpresa? = null,
    @SerializedName("fechaContrato") val fechaContrato: Any? = null,
    @SerializedName("tipoAfiliado") val tipoAfiliado: TipoAfiliado? = null,
    @SerializedName("centroCostos") val centroCostos: CentroCostos? = null
)
