/*
 * Gson fills this from JSON under the annotated keys: a tipo with its minimum and maximum quantity
 * and capacity.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnidadAlojamiento(
    @SerializedName("tipo")
    var tipo: String,
    @SerializedName("minCantidad")
    var minCantidad: Int,
    @SerializedName("maxCantidad")
    var maxCantidad: Int,
    @SerializedName("capacidad")
    var capacidad: Int
)
