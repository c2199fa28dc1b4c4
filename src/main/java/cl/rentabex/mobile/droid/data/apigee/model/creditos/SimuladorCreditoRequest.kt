package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import ed.c_2

/**
 * The keys here are camelCase, unlike RegistroSimulacionRequest. incluyeSeguroCesantia is a String
 * rather than a Boolean, and montoSolicitado and cuotas get no range check here.
 */
@Keep
data class SimuladorCreditoRequest(
    @c_2("canal")
    val canal: String,
    @c_2("codigoSucursal")
    val codigoSucursal: String,
    @c_2("rutPersona")
    val rutPersona: Int,
    @c_2("codigoProducto")
    val codigoProducto: String,
    @c_2("montoSolicitado")
    val montoSolicitado: Int,
    @c_2("cuotas")
    val cuotas: Int,
    @c_2("codigoTipoAfiliado")
    val codigoTipoAfiliado: String,
    @c_2("incluyeSeguroCesantia")
    val incluyeSeguroCesantia: String
)
