package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import ed.c_2

/**
 * renta can be null as well as empty, so check both before iterating.
 */
@Keep
data class ListaRentas(@c_2("renta")
                       val renta: List<Renta>?)
