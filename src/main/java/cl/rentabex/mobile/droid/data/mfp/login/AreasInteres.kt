package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import ed.c_2

/**
 * The list itself may not be null, but an empty list is allowed.
 */
@Keep
data class AreasInteres(
    @c_2("areaInteres") val areaInteres: List<AreaInteres>
)
