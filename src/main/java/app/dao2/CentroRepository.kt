/*
 * Supplies CentroTuristicoEntity lists through one non-suspending read, suspending fetches, a
 * filter by idZona, and a bulk save.
 */
package app.dao2

interface CentroRepository {
    fun getCentros(): List<CentroTuristicoEntity>
    suspend fun fetchCentros(): List<CentroTuristicoEntity>
    suspend fun fetchCentrosByZona(idZona: Int): List<CentroTuristicoEntity>
    suspend fun saveCentros(list: List<CentroTuristicoEntity>)
}
