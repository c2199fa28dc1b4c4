package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep

import ed.c_2

/**
 * descripcion is an Int, not text, and defaults to null, so the class can be built with no
 * arguments.
 */
@Keep
data class TipoAfiliado(
    @c_2("descripcion") val descripcion: Int? = null
)
