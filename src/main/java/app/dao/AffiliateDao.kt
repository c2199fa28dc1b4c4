/*
 * Room DAO with one delete that clears the saved affiliate rows matching both a rut and a licence
 * type; rows that match only one of the two are kept.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface AffiliateDao {
    /**
     * Removes the affiliate rows saved for one rut and licence type.
     */
    @Query("DELETE FROM affiliateDataTable WHERE rutAffiliate = :rutAffiliate AND licenseType = :licenseType")
    fun deleteByRutAndLicenseType(rutAffiliate: String, licenseType: String)
}
