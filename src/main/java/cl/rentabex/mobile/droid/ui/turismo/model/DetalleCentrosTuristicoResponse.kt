package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import ed.c_2

/**
 * centros defaults to null, which callers must treat apart from an empty list.
 */
@Keep
data class DetalleCentrosTuristicoResponse(
    @c_2("centros") val centros: List<CentroTuristico>? = null
)
