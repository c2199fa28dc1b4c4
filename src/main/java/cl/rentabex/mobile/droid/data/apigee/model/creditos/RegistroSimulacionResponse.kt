package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import ed.c_2

/**
 * Unlike the request models, this is not a data class, so instances compare by reference.
 */
@Keep
class RegistroSimulacionResponse(
    @c_2("ok")
    val ok: Boolean,
    @c_2("description")
    val description: String,
)
