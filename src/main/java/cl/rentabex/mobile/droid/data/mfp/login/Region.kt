package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import ed.c_2

/**
 * Both fields are nullable vars, so callers must handle a missing code or description.
 */
@Keep
data class Region(
    @c_2("codigo")
    var codigo: String?,
    @c_2("descripcion")
    var descripcion: String?
)
