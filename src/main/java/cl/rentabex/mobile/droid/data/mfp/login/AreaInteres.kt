package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import ed.c_2

/**
 * All three fields are non-null and have no defaults, so every one must be supplied.
 */
@Keep
data class AreaInteres(
    @c_2("codigo") val codigo: Int,
    @c_2("nombre") val nombre: String,
    @c_2("descripcion") val descripcion: String
)
