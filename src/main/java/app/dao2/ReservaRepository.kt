/*
 * Suspending store for ReservaEntity records that lists all, possibly as null, saves one, and
 * clears all.
 */
package app.dao2

interface ReservaRepository {
    suspend fun getReservas(): List<ReservaEntity>?
    suspend fun saveReserva(reserva: ReservaEntity)
    suspend fun clear()
}
