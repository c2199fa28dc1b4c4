package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import ed.c_2

/**
 * The first positional parameter is descripcion, not codigo, unlike Banco.
 */
@Keep
data class CentroCostos(@c_2("descripcion") val descripcion: String,
                        @c_2("codigo") val codigo: Int,
                        @c_2("nombre") val nombre: String)
