package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import ed.c_2

/**
 * Every field is non-null with no default, so all five must be supplied.
 */
@Keep
data class EntActualizarRentasPorRutPerOutEBM constructor(
    @c_2("codigo")
    val codigo: Int,
    @c_2("descripcionTramo")
    val descripcionTramo: String,
    @c_2("folio")
    val folio: String,
    @c_2("mensaje")
    val mensaje: String,
    @c_2("resultadoTramo")
    val resultadoTramo: String
)
