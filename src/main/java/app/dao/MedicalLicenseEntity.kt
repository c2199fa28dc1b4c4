/*
 * Links a rut and licence type to an optional folio number.
 */
package app.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MedicalLicenseEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val rut: String,
    val licenseType: String?,
    val folioNumber: String?
)
