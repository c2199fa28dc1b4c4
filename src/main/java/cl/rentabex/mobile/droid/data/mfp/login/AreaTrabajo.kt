package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import ed.c_2

/**
 * Both code and description are required and non-null.
 */
@Keep
data class AreaTrabajo(
    @c_2("codigo") val codigo: Int,
    @c_2("descripcion") val descripcion: String
)
