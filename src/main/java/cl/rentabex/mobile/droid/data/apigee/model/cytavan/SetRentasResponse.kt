package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import ed.c_2

/**
 * Its single field is non-null and has no default, so callers must supply it.
 */
@Keep
data class SetRentasResponse (
    @c_2("EntActualizarRentasPorRutPerOutEBM") val EntActualizarRentasPorRutPerOutEBM : EntActualizarRentasPorRutPerOutEBM
)
