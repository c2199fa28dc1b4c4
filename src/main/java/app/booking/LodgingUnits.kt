package app.booking

import ed.c_2

data class LodgingUnits(
    @c_2("detalleTemporada") val seasonDetails: List<Any>? = emptyList(),
    @c_2("estadoUnidadAlojamiento") val unitStatus: Int? = 0,
    @c_2("idRsvUnidadAlojamiento") val reservationUnitId: Int? = 0,
    @c_2("montoAdicional") val additionalAmount: Int? = 0,
    @c_2("montoDescuento") val discountAmount: Int? = 0,
    @c_2("montoLiberado") val releasedAmount: Int? = 0,
    @c_2("montoPagar") val payAmount: Int = 0,
    @c_2("montoRack") val rackAmount: Int? = 0,
    @c_2("numAdicional") val additionalCount: Int? = 0,
    @c_2("numAdultos") val adultCount: Int? = 0,
    @c_2("numHabitaciones") val roomCount: Int = 0,
    @c_2("numInfantes") val infantCount: Int? = 0,
    @c_2("numNinios") val childCount: Int? = 0,
    @c_2("tipoUnidAloj") val unitType: String? = "",
    @c_2("unidadAlojamiento") val units: List<LodgingUnit> = emptyList()
) {
    /**
     * Only the first unit counts. This is null when the list is empty or that unit has no name.
     */
    val firstUnitName: String?
        get() = units.firstOrNull()?.unitName

    /**
     * Keys follow the c_2 names, and each unit prints through LodgingUnit's own toString.
     */
    override fun toString(): String =
        "UnidadesAlojamiento(detalleTemporada=$seasonDetails, estadoUnidadAlojamiento=$unitStatus, " +
                "idRsvUnidadAlojamiento=$reservationUnitId, montoAdicional=$additionalAmount, " +
                "montoDescuento=$discountAmount, montoLiberado=$releasedAmount, " +
                "montoPagar=$payAmount, montoRack=$rackAmount, numAdicional=$additionalCount, " +
                "numAdultos=$adultCount, numHabitaciones=$roomCount, numInfantes=$infantCount, " +
                "numNinios=$childCount, tipoUnidAloj=$unitType, unidadAlojamiento=$units)"
}
