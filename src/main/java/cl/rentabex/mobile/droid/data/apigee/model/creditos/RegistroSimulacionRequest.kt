package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import ed.c_2

@Keep
data class RegistroSimulacionRequest(
    @c_2("IdSimulacion")
    val idSimulacion: Int,
    @c_2("RutAfiliado")
    val rutAfiliado: Int,
    @c_2("DV")
    val dV: String,
    @c_2("Celular")
    val celular: Int,
    @c_2("email")
    val email: String,
    @c_2("tipoAfiliacion")
    val tipoAfiliacion: String,
    @c_2("PreAprobado")
    val preAprobado: String,
    @c_2("CodigoProducto")
    val codigoProducto: String,
    @c_2("MontoFinanciado")
    val montoFinanciado: Int,
    @c_2("GastosNotarial")
    val gastosNotarial: Int,
    @c_2("Impuesto")
    val impuesto: Int,
    @c_2("MontoDeProyeccionCuota")
    val montoDeProyeccionCuota: Int,
    @c_2("MontoDeProyeccionCredito")
    val montoDeProyeccionCredito: Int,
    @c_2("MontoCuota")
    val montoCuota: Int,
    @c_2("MontoSeguroInvalidez")
    val montoSeguroInvalidez: Int,
    @c_2("MontoSeguroCesantia")
    val montoSeguroCesantia: Int,
    @c_2("MontoSeguroDesgravamen")
    val montoSeguroDesgravamen: Int,
    @c_2("FechaDeVencimiento")
    val fechaDeVencimiento: String,
    @c_2("TasaDeInteres")
    val tasaDeInteres: String,
    @c_2("FechaHoraCreacion")
    val fechaHoraCreacion: String,
    @c_2("Canal")
    val canal: String,
)
