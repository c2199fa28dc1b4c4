package cl.rentabex.mobile.droid.data.db.cytavan

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Draft of a dependents' removal request kept between its steps: the member's rut, the e-mail the
 * confirmation goes to and the date chosen (row of familyAllowanceTable).
 */
@Entity(tableName = "familyAllowanceTable")
data class CargaEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val idCargas: Int,
    val rut: String,
    val email: String?,
    @ColumnInfo(name = "expirationDate")
    val date: String?
)
