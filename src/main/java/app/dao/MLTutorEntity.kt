/*
 * Holds a member's rut with the mother's and father's rut, an optional period start and end, and a
 * mobile phone number.
 */
package app.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MLTutorEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Int,
        val rut: String,
        val rutMadre: String,
        val rutPadre: String,
        val fechaDesde: String?,
        val fechaHasta: String?,
        val celularPostulante: String?
) {
    // The DAO implementation binds the columns under these names.
    val rutMother: String get() = rutMadre
    val rutFather: String get() = rutPadre
    val periodFrom: String? get() = fechaDesde
    val periodUntil: String? get() = fechaHasta
    /**
     * These are getters with no backing fields, so they add no state.
     */
    val mobilePhone: String? get() = celularPostulante
}
