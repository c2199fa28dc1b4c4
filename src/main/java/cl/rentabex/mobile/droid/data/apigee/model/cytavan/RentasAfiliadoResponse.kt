/*
 * Gson-mapped response whose only field holds the EntObtenerRentasPorRutPerOutEBM object under a
 * JSON key of the same name.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RentasAfiliadoResponse(
    @SerializedName("EntObtenerRentasPorRutPerOutEBM")
    val entObtenerRentasPorRutPerOutEBM : EntObtenerRentasPorRutPerOutEBM
)
