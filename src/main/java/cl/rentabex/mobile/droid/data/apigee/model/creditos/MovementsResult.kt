package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import ed.c_2

/**
 * Every field defaults to null, so an empty instance is valid.
 */
@Keep
data class MovementsResult(
    @c_2("rutPersona")
    val rutPersona: Int? = null,

    @c_2("dvPersona")
    val dvPersona: String? = null,

    @c_2("cartola")
    val cartola: String? = null
)
