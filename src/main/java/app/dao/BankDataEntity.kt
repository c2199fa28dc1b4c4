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
) {
    // The employer step keeps the member's names and e-mail in these columns, in this order.
    val paternalLastName: String? get() = bankName
    val maternalLastName: String? get() = accountType
    val names: String? get() = accountNumber
    val email: String? get() = emailAccount
    val isVerified: Boolean? get() = isCheck
}
