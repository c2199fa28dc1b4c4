/*
 * Replaces, lists and deletes the e-mail saved for a rut. deleteByRut clears every row with that
 * rut.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SendRequestDao {

    @Query("DELETE FROM SendRequestEntity WHERE rut= :rut")
    fun deleteByRut(rut:String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(sendRequest: SendRequestEntity)

    @Query("SELECT * FROM SendRequestEntity where rut= :rut")
    fun findByRut(rut:String) : List<SendRequestEntity>

}
