/*
 * One entry of Tramo.value, with a from and to period, the tramo label and ingresoPromedio read as
 * an Int.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Value(
    @SerializedName("periodoDesde")
    val periodoDesde: String,
    @SerializedName("periodoHasta")
    val periodoHasta: String,
    @SerializedName("tramo")
    val tramo: String,
    @SerializedName("ingresoPromedio")
    val ingresoPromedio: Int
)
