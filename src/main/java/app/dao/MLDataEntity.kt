/*
 * Holds one draft for a rut and licence type: the chosen employer, region, city and commune, each
 * stored as an id plus a display value.
 */
package app.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MLDataEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Int,
        val rut: String,
        val licenseType: String?,
        val employerId: String?,
        val employer: String?,
        val regionId: String?,
        val region: String?,
        val cityId: String?,
        val city: String?,
        val communeId: String?,
        val commune: String?
) {
    // The draft's fields under the names the employer step reads them.
    val rutEmpleador: String? get() = employerId
    /**
     * Each alias below only reads its column through a getter with no backing field, so it stores
     * nothing and changes no table.
     */
    val empresaSeleccionada: String? get() = employer
    val codigoRegion: String? get() = regionId
    val regionSeleccionada: String? get() = region
    val codigoCiudad: String? get() = cityId
    val ciudadSeleccionada: String? get() = city
    val codigoComuna: String? get() = communeId
    val comunaSeleccionada: String? get() = commune
}
