/*
 * Holds search limits that Gson fills from the JSON keys named in SerializedName: four date bounds
 * kept as plain strings, plus an integer passenger cap.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FiltrosBusqueda(
    @SerializedName("fecIniMin")
    var fecIniMin: String,
    @SerializedName("fecIniMax")
    var fecIniMax: String,
    @SerializedName("fecFinMin")
    var fecFinMin: String,
    @SerializedName("fecFinMax")
    var fecFinMax: String,
    @SerializedName("maxPasajeros")
    var maxPasajeros: Int
)
