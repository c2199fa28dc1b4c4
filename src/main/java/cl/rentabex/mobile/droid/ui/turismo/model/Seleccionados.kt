/*
 * Mutable data record that pairs an idHabitacion with a tipo and a cantidad.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep

@Keep
data class Seleccionados(
    var  idHabitacion: Int,
    var tipo: String,
    var cantidad: Int
)
