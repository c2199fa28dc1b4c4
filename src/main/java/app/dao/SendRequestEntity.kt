/*
 * Stores an optional e-mail address for a rut.
 */
package app.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SendRequestEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val rut: String,
    val email: String?
)
