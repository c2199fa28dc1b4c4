package app.booking

import ed.c_2

/**
 * All fields are nullable but have non-null defaults, so an omitted argument becomes 0 or an empty
 * string, while an explicit null stays null.
 */
data class LodgingUnit(
    @c_2("capacidadAdicional") val capacityAdditional: Int? = 0,
    @c_2("capacidadAdultos") val capacityAdults: Int? = 0,
    @c_2("capacidadInfantes") val capacityInfants: Int? = 0,
    @c_2("capacidadNinios") val capacityChildren: Int? = 0,
    @c_2("codigoUnidadAlojamiento") val unitCode: String? = "",
    @c_2("descUnidadAlojamiento") val unitDescription: String? = "",
    @c_2("idTipoUnidAloj") val unitTypeId: Int? = 0,
    @c_2("idUnidadAlojamiento") val unitId: Int? = 0,
    @c_2("nombreUnidadAlojamiento") val unitName: String? = ""
) {
    /**
     * The label and field names follow the c_2 keys, not the Kotlin names.
     */
    override fun toString(): String =
        "UnidadAlojamiento(capacidadAdicional=$capacityAdditional, capacidadAdultos=$capacityAdults, " +
                "capacidadInfantes=$capacityInfants, capacidadNinios=$capacityChildren, " +
                "codigoUnidadAlojamiento=$unitCode, descUnidadAlojamiento=$unitDescription, " +
                "idTipoUnidAloj=$unitTypeId, idUnidadAlojamiento=$unitId, nombreUnidadAlojamiento=$unitName)"
}
