package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import ed.c_2

/**
 * Holds a single ConsultTramo, not a list, despite the class name.
 */
@Keep
data class ListConsultaTramo(@c_2("EntObtenerEstadoPorRutPerOutEBM")
                             val listaConsultTramo: ConsultTramo)
