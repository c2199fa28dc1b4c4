package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import ed.c_2

/**
 * ok is nullable, so a missing value differs from false.
 */
@Keep
data class MovimientosCuentaResponse(
    @c_2("ok")
    val ok: Boolean? = null,

    @c_2("description")
    val description: String? = null,

    @c_2("docs")
    val docs: String? = null,

    @c_2("result")
    val result: MovementsResult? = null
)
