/*
 * Holds a stay being put together in the app: the center, guest counts, check-in and check-out as
 * strings, nights and the chosen rooms.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep

/**
 * Only the adult count must be given; children, infants and extra guests default to zero.
 */
@Keep
data class ReservaTemporal(
    var idRsv: Int,
    var idCentro: Int,
    var fotoCentro: String,
    var numAdultos: Int,
    var numNinios: Int = 0,
    var numInfantes: Int = 0,
    var numAdicionales: Int = 0,
    var checkIN: String,
    var checkOUT: String,
    var nombreCentro: String,
    var descripcionCentro: String,
    var numNoches: Int,
    var numHabitaciones: Int,
    var habitacion: List<HabitacionTemporal>,
)
