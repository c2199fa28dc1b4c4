/*
 * Holds one room entry. It has no SerializedName annotations, so any name-based mapping depends on
 * the property names themselves.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep

@Keep
data class HabitacionTemporal(

    var idHabitacion: Int,
    var nombreHabitacion: String,
    var numNoches: Int,
    var numHabitaciones: Int,
    var fotoHabitacion: String,
    var montoPagar: Int
)
