/*
 * Saves, finds and deletes employer and location drafts per rut and licence type. The lookup
 * returns a list because neither column is unique.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MLDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(mlData: MLDataEntity)

    @Query("DELETE FROM MLDataEntity WHERE rut= :rut and licenseType= :licenseType")
    fun deleteByRutAndLicenseType(rut: String, licenseType: String)

    @Query("SELECT * FROM MLDataEntity where rut= :rut and licenseType= :licenseType")
    fun findByRutAndLicenseType(rut:String,licenseType:String) : List<MLDataEntity>




}
