package app.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * rut is required; the other fields may be null.
 */
@Entity
data class BankDataEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val rut: String,
    val bankName: String?,
    val accountType: String?,
    val accountNumber: String?,
    val emailAccount: String?,
    @get:JvmName("getIsCheck")
    val isCheck: Boolean?,
)
