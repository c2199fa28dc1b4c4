package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import ed.c_2

/**
 * Nullable Boolean: null means no value was given, which is not the same as false.
 */
@Keep
data class TieneConvenioSIL(
    @c_2("tieneConvenio")
    val tieneConvenio: Boolean? = null
)
