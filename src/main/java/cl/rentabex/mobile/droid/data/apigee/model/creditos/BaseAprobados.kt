/*
 * Holds an approved-credit record that Gson builds from JSON. Each property is tied to its JSON
 * key by @SerializedName, so the mixed-case Kotlin names play no part in the mapping.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseAprobados(
    @SerializedName("CentroCotizacion") val CentroCotizacion: String?,
    @SerializedName("CodProducto") val codProducto: String?,
    @SerializedName("CodResp") val codResp: Int?,
    @SerializedName("DvAfiliado") val DvAfiliado: String?,
    @SerializedName("DvEmpresa") val DvEmpresa: String,
    @SerializedName("EstAfiliado") val estAfiliado: String?,
    @SerializedName("IdProceso") val IdProceso: Int?,
    @SerializedName("MensResp") val MensResp: String?,
    @SerializedName("MontoAprobado") val montoAprobado: Int?,
    @SerializedName("PerfilDeRiesgo") val perfilDeRiesgo: String?,
    @SerializedName("PlazoAprobado") val PlazoAprobado: Int?,
    @SerializedName("RentaPromedio") val RentaPromedio: Int?,
    @SerializedName("RutAfiliado") val RutAfiliado: Int?,
    @SerializedName("RutEmpresa") val RutEmpresa: Int?,
    @SerializedName("TipoAfiliado") val tipoAfiliado: String?
)
