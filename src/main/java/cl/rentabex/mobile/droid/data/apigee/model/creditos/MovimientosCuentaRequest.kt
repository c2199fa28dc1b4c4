package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import ed.c_2

/**
 * Every field defaults to null, so unset request values are null.
 */
@Keep
data class MovimientosCuentaRequest(
    @c_2("codigoSucursal")
    val codigoSucursal: String? = null,
    @c_2("folioCuenta")
    val folioCuenta: Int? = null,
    @c_2("region")
    val region: String? = null,
    @c_2("tipoFondo")
    val tipoFondo: String? = null
)
