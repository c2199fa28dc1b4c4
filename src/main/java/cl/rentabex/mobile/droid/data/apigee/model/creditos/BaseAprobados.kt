package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import ed.c_2

@Keep
data class BaseAprobados(
    @c_2("CentroCotizacion") val CentroCotizacion: String?,
    @c_2("CodProducto") val CodProducto: String?,
    @c_2("CodResp") val CodResp: Int?,
    @c_2("DvAfiliado") val DvAfiliado: String?,
    @c_2("DvEmpresa") val DvEmpresa: String,
    @c_2("EstAfiliado") val EstAfiliado: String?,
    @c_2("IdProceso") val IdProceso: Int?,
    @c_2("MensResp") val MensResp: String?,
    @c_2("MontoAprobado") val MontoAprobado: Int?,
    @c_2("PerfilDeRiesgo") val PerfilDeRiesgo: String?,
    @c_2("PlazoAprobado") val PlazoAprobado: Int?,
    @c_2("RentaPromedio") val RentaPromedio: Int?,
    @c_2("RutAfiliado") val RutAfiliado: Int?,
    @c_2("RutEmpresa") val RutEmpresa: Int?,
    @c_2("TipoAfiliado") val TipoAfiliado: String?
)
