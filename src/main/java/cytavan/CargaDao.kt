/*
 * Room interface for familyAllowanceTable rows keyed by rut, implemented in CargaDaoImpl; all
 * three calls are blocking, not suspend functions.
 */
package cytavan

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cl.rentabex.mobile.droid.data.db.cytavan.CargaEntity

@Dao
interface CargaDao {

    /**
     * A rut with no rows gives an empty list.
     */
    @Query("SELECT * FROM familyAllowanceTable WHERE rut = :rut")
    fun getByUser(rut: String): List<CargaEntity>

    /**
     * An id of 0 makes Room assign a new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(carga: CargaEntity)

    /**
     * Removes every row with that rut.
     */
    @Query("DELETE FROM familyAllowanceTable WHERE rut = :rut")
    fun deleteByUser(rut: String)
}
