package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import ed.c_2

/**
 * Numeric code with its text description; neither may be null.
 */
@Keep
data class Cargo(@c_2("codigo") val codigo: Int,
                 @c_2("descripcion") val descripcion: String)
