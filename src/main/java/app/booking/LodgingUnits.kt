/*
 * Models a reserved group of units of one type, with guest counts and monetary amounts, bound by
 * Gson to Spanish keys. The nested units list holds LodgingUnit entries, and firstUnitName reads
 * the name of the first one.
 */
package app.booking

import com.google.gson.annotations.SerializedName

/**
 * payAmount, roomCount and units are declared non-null, yet an explicit JSON null can still put
 * null into them because Gson sets fields reflectively. seasonDetails is List<Any>, so its
 * elements come out as Gson's generic maps, lists, strings and numbers.
 */
data class LodgingUnits(
    @SerializedName("detalleTemporada") val seasonDetails: List<Any>? = emptyList(),
    @SerializedName("estadoUnidadAlojamiento") val unitStatus: Int? = 0,
    @SerializedName("idRsvUnidadAlojamiento") val reservationUnitId: Int? = 0,
    @SerializedName("montoAdicional") val additionalAmount: Int? = 0,
    @SerializedName("montoDescuento") val discountAmount: Int? = 0,
    @SerializedName("montoLiberado") val releasedAmount: Int? = 0,
    @SerializedName("montoPagar") val payAmount: Int = 0,
    @SerializedName("montoRack") val rackAmount: Int? = 0,
    @SerializedName("numAdicional") val additionalCount: Int? = 0,
    @SerializedName("numAdultos") val adultCount: Int? = 0,
    @SerializedName("numHabitaciones") val roomCount: Int = 0,
    @SerializedName("numInfantes") val infantCount: Int? = 0,
    @SerializedName("numNinios") val childCount: Int? = 0,
    @SerializedName("tipoUnidAloj") val unitType: String? = "",
    @SerializedName("unidadAlojamiento") val units: List<LodgingUnit> = emptyList()
) : java.io.Serializable {
    /**
     * Yields null when units is empty, and also when the first unit's name is null.
     */
    val firstUnitName: String?
        get() = units.firstOrNull()?.unitName

    override fun toString(): String =
        "UnidadesAlojamiento(detalleTemporada=$seasonDetails, estadoUnidadAlojamiento=$unitStatus, " +
                "idRsvUnidadAlojamiento=$reservationUnitId, montoAdicional=$additionalAmount, " +
                "montoDescuento=$discountAmount, montoLiberado=$releasedAmount, " +
                "montoPagar=$payAmount, montoRack=$rackAmount, numAdicional=$additionalCount, " +
                "numAdultos=$adultCount, numHabitaciones=$roomCount, numInfantes=$infantCount, " +
                "numNinios=$childCount, tipoUnidAloj=$unitType, unidadAlojamiento=$units)"
}
