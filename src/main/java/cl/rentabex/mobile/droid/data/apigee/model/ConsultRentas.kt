package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import ed.c_2

/**
 * Wraps exactly one EntObtenerRentasPorRutPerOutEBM, and the property is non-null.
 */
@Keep
data class ConsultRentas(@c_2("EntObtenerRentasPorRutPerOutEBM")
                         val listaConsultRentas: EntObtenerRentasPorRutPerOutEBM)
