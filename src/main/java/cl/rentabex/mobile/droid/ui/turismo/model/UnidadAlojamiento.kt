package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import ed.c_2

/**
 * All four fields are required, since none is nullable or has a default.
 */
@Keep
data class UnidadAlojamiento(
    @c_2("tipo")
    var tipo: String,
    @c_2("minCantidad")
    var minCantidad: Int,
    @c_2("maxCantidad")
    var maxCantidad: Int,
    @c_2("capacidad")
    var capacidad: Int
)
