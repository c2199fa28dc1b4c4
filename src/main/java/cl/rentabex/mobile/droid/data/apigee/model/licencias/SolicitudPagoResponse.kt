package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import ed.c_2

/**
 * EjecucionExitosa is a non-null String with no default, so it must always be supplied.
 */
@Keep
data class SolicitudPagoResponse(
    @c_2("EjecucionExitosa")
    val EjecucionExitosa: String
)
