package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import ed.c_2

/**
 * codigo is an Int but rentasPeriodo is a String; listaRentas is required, though its renta list
 * may be null.
 */
@Keep
data class EntObtenerRentasPorRutPerOutEBM(@c_2("codigo")
                                           val codigo: Int,
                                           @c_2("listaRentas")
                                           val listaRentas: ListaRentas,
                                           @c_2("mensaje")
                                           val mensaje: String,
                                           @c_2("rentasPeriodo")
                                           val rentasPeriodo: String)
