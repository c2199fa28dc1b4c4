/*
 * Reservation states, each with a text label and a numeric code. fromValue matches only the label,
 * case-sensitively, and returns SIMULADA for anything unknown: "PAGADA" gives PAGADA, but "pagada"
 * gives SIMULADA.
 */
package reservations

enum class ReservationStatus(val label: String, val code: Int) {
    SIMULADA("SIMULADA", 0),
    RESERVADA("RESERVADA", 1),
    ABONADA("ABONADA", 2),
    PAGADA("PAGADA", 3),
    DESISTIDA("DESISTIDA", 4),
    LIBERADA("LIBERADA", 5);

    companion object Lookup {
        fun fromValue(value: String) : ReservationStatus {
            val status = values()
            return status.firstOrNull { it.label == value } ?: SIMULADA
        }
    }
}
