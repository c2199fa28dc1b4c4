/*
 * Holds a reservation condition as two strings, its data and its type.
 */
package reservations

data class CondicionReserva (val data: String, val type: String)
