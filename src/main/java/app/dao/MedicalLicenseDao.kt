/*
 * Keeps the folio number issued for a rut and licence type.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MedicalLicenseDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(medicalLicense: MedicalLicenseEntity)

    /**
     * Returns null when no row matches. If several rows match, the first row's folioNumber is
     * returned.
     */
    @Query("SELECT folioNumber FROM MedicalLicenseEntity where rut= :rut AND licenseType= :licenseType")
    fun findFolioNumber(rut: String, licenseType: String): String?


    @Query("DELETE from MedicalLicenseEntity where rut= :rut AND licenseType= :licenseType")
    fun deleteByRutAndLicenseType(rut: String, licenseType: String)


}
