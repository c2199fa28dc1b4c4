/*
 * Reservation type whose equality and hash both cover id, name and the mutable active flag, so
 * toggling active changes both results.
 */
package reservations

  class ReservationType(
        val reservationId: Int,
        val name: String,
        var active: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReservationType) return false

            if (reservationId != other.reservationId) return false
            if (name != other.name) return false
            return active == other.active
        }

        override fun hashCode(): Int {
            var result = reservationId
            result = 31 * result + name.hashCode()
            // With id 2, name hash h and active true, the hash is (31*2 + h)*31 + 1, consistent
            // with equals over all three fields.
            result = 31 * result + if (active) 1 else 0
            return result
        }

        override fun toString(): String {
            return "TipoReserva(id=$reservationId, name=$name, estado=$active)"
        }

    }
