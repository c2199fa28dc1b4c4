/*
 * Room queries on userSavingsTable keyed by rut. findByRut reads one row, deleteByRut removes
 * every row of that rut and not only the newest, and update writes one row through REPLACE.
 */
package ahorros

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cl.rentabex.mobile.droid.data.db.UserSavings

@Dao
interface EntityDao {

    /**
     * The latest account saved for this rut, or null when there is none.
     */
    @Query("SELECT * FROM userSavingsTable WHERE rut = :rut ORDER BY id DESC LIMIT 1")
    fun findByRut(rut: String): UserSavings?

    @Query("DELETE FROM userSavingsTable WHERE rut = :rut")
    fun deleteByRut(rut: String)

    /**
     * Stores the account; an id of 0 gets a fresh key, an existing id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun update(entity: UserSavings)
}
