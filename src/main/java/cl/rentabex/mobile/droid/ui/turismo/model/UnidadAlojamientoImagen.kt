package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import ed.c_2

/**
 * imagen defaults to null, so callers must handle a missing value.
 */
@Keep
data class UnidadAlojamientoImagen(
    @c_2("imagen")
    val imagen: String? = null
)
