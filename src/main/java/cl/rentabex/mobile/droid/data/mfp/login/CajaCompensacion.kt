package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import ed.c_2

/**
 * codigo is nullable but has no default, so callers must still pass it, even if only null.
 */
@Keep
data class CajaCompensacion(
    @c_2("codigo") val codigo: Int?
)
