package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import ed.c_2

/**
 * Same code, name and description shape as AreaInteres.
 */
@Keep
data class Banco(
    @c_2("codigo") val codigo: Int,
    @c_2("nombre") val nombre: String,
    @c_2("descripcion") val descripcion: String
)
