package cl.rentabex.mobile.droid.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The bank account a member last entered for a savings withdrawal (userSavingsTable), kept so the
 * withdrawal form can be filled in again. rut is required; the other fields may be null.
 */
@Entity(tableName = "userSavingsTable")
data class UserSavings(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val rut: String,
    val bankId: Int?,
    val bankName: String?,
    val accountTypeId: String?,
    @ColumnInfo(name = "accountType")
    val accountTypeName: String?,
    val accountNumber: String?,
    val email: String?,
)
