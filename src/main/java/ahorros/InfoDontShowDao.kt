/*
 * Room access to info_dontshow: insert stores a mark, and countAccounts tells how many marks a rut
 * has for a type.
 */
package ahorros

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cl.rentabex.mobile.droid.data.db.InfoDontShow

@Dao
interface InfoDontShowDao {

    /**
     * Id 0 gets a new key, and an existing id overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: InfoDontShow)

    /**
     * How many marks this rut has for the given type.
     */
    @Query("SELECT COUNT(*) FROM info_dontshow WHERE rut = :rut AND type = :type")
    fun countAccounts(rut: String, type: String): Int
}
