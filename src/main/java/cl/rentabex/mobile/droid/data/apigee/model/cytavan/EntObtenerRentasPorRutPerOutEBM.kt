package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import ed.c_2

/**
 * Every field, including listaRentas, is non-null and must be supplied to construct this.
 */
@Keep
data class EntObtenerRentasPorRutPerOutEBM constructor(
    @c_2("codigo")
    val codigo: Int,
    @c_2("listaRentas")
    val listaRentas: ListaRentas,
    @c_2("mensaje")
    val mensaje: String,
    @c_2("rentasPeriodo")
    val rentasPeriodo: String
)
