package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import ed.c_2

/**
 * rut is Int? here, and fecexc stays an unparsed String.
 */
@Keep
data class Extinciones constructor(
    @c_2("codigo")
    val codigo: Int? = null,
    @c_2("fecexc")
    val fecexc: String? = null,
    @c_2("rut")
    val rut: Int? = null
)
