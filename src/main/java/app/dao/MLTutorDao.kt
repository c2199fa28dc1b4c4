/*
 * Deletes, lists and inserts parent and period rows keyed by rut. Insert replaces a row only when
 * its id already exists.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MLTutorDao {

    @Query("DELETE FROM MLTutorEntity WHERE rut= :rut")
    fun deleteByRut(rut:String)

    @Query("SELECT * FROM MLTutorEntity where rut= :rut")
    fun findByRut(rut:String) : List<MLTutorEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(mlTutor: MLTutorEntity)

}
