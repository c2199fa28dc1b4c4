package cl.rentabex.mobile.droid.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A "don't show again" mark of a member for one kind of information screen (info_dontshow), such
 * as type "INFO_TAPP" with dontShow 1.
 */
@Entity(tableName = "info_dontshow")
data class InfoDontShow(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val rut: String,
    val type: String?,
    val dontShow: Int?,
)
