/*
 * Holds the inputs that Gson writes to a JSON request under the camelCase keys set in each
 * SerializedName annotation.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SimuladorCreditoRequest(
    @SerializedName("canal")
    val canal: String,
    @SerializedName("codigoSucursal")
    val codigoSucursal: String,
    @SerializedName("rutPersona")
    val rutPersona: Int,
    @SerializedName("codigoProducto")
    val codigoProducto: String,
    @SerializedName("montoSolicitado")
    val montoSolicitado: Int,
    @SerializedName("cuotas")
    val cuotas: Int,
    @SerializedName("codigoTipoAfiliado")
    val codigoTipoAfiliado: String,
    @SerializedName("incluyeSeguroCesantia")
    val incluyeSeguroCesantia: String
)
