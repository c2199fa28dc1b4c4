package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseAprobados(
    @SerializedName("CentroCotizacion") val CentroCotizacion: String?,
    @SerializedName("CodProducto") val CodProducto: String?,
    @SerializedName("CodResp") val CodResp: Int?,
    @SerializedName("DvAfiliado") val DvAfiliado: String?,
    @SerializedName("DvEmpresa") val DvEmpresa: String,
    @SerializedName("EstAfiliado") val EstAfiliado: String?,
    @SerializedName("IdProceso") val IdProceso: Int?,
    @SerializedName("MensResp") val MensResp: String?,
    @SerializedName("MontoAprobado") val MontoAprobado: Int?,
    @SerializedName("PerfilDeRiesgo") val PerfilDeRiesgo: String?,
    @SerializedName("PlazoAprobado") val PlazoAprobado: Int?,
    @SerializedName("RentaPromedio") val RentaPromedio: Int?,
    @SerializedName("RutAfiliado") val RutAfiliado: Int?,
    @SerializedName("RutEmpresa") val RutEmpresa: Int?,
    @SerializedName("TipoAfiliado") val TipoAfiliado: String?
)
