/*
 * Wraps one nested Gson-parsed object under a capitalised key.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so a missing key leaves even this non-null field null.
 */
@Keep
data class SetRentasResponse (
    @SerializedName("EntActualizarRentasPorRutPerOutEBM") val entActualizarRentasPorRutPerOutEBM : EntActualizarRentasPorRutPerOutEBM
)
