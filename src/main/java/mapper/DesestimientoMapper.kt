/*
 * Maps each accommodation unit to one line, keeping their order. A unit with roomCount 2 and a
 * null firstUnitName gives "2x ".
 */
package mapper

import app.booking.Booking

/**
 * Turns a booking into the room lines the withdrawal screen lists, one per lodging unit
 * ("2x Cabaña"), in the form Booking.unitsDescription uses.
 */
class DesestimientoMapper {
    fun map(booking: Booking): List<String> =
        booking.accommodationUnits.map { "${it.roomCount}x ${it.firstUnitName ?: ""}" }
}
