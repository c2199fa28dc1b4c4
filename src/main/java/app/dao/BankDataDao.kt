/*
 * Stores, looks up and deletes bank data rows by rut. Insert replaces only a row with the same id,
 * so several rows can share one rut.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BankDataDao {

    @Query("SELECT * FROM BankDataEntity where rut= :rut")
    fun findByRut(rut:String) : List<BankDataEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bankData: BankDataEntity)

    @Query("DELETE FROM BankDataEntity WHERE rut= :rut")
    fun deleteByRut(rut: String)
}
