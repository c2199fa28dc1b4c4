/*
 * Manages the document rows attached to a request: counting them per rut, listing or deleting them
 * by rut and request id, and inserting, updating or deleting one row.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DocumentDao {

    @Query("SELECT count(*) from documententity where rut= :rut")
    fun countByRut(rut:String):Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(document: DocumentEntity)

    @Query("SELECT * FROM DocumentEntity where rut= :rut  and id_request= :idRequest")
    fun findByRutAndIdRequest(rut:String,idRequest:String):List<DocumentEntity>


    /**
     * Removes every row that matches both the rut and the request id, while delete removes only
     * the single row with the given entity's id.
     */
    @Query("DELETE  FROM DocumentEntity  where rut= :rut  and id_request= :idRequest")
    fun deleteByRutAndIdRequest(rut:String,idRequest:String)


    @Update
    fun update(document: DocumentEntity)


    @Delete
    fun delete(document: DocumentEntity)

    @Query("SELECT MAX(id) FROM documentInfo WHERE idRequest = :idRequest")
    fun getMaxIdByIdRequest(idRequest: String): Int
}
