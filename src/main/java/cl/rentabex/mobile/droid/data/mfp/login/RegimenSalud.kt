package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import ed.c_2

/**
 * codigo is a non-null Int, unlike Region's nullable String codigo.
 */
@Keep
data class RegimenSalud(
    @c_2("codigo")
    val codigo: Int,
    @c_2("descripcion")
    val descripcion: String
)
