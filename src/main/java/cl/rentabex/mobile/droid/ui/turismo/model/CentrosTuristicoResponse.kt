package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import ed.c_2

/**
 * zonas defaults to null, so callers must handle an absent list, not just an empty one.
 */
@Keep
data class CentrosTuristicoResponse(
    @c_2("zonas") val zonas: List<ZonaTuristica>? = null
)
