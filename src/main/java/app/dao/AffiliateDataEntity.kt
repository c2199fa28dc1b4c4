package app.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table is named affiliateDataTable. An id of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "affiliateDataTable")
data class AffiliateDataEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var rutAffiliate: String? = null,
    var licenseType: String? = null,
    var rutMother: String? = null,
    var rutFather: String? = null,
    var periodFrom: String? = null,
    var periodUntil: String? = null,
    var mobilePhone: String? = null
)
