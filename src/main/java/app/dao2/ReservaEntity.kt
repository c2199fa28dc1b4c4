/*
 * Holds one reservation as Gson maps it to and from JSON. Keys are fixed by @SerializedName, so
 * renaming a property does not change the wire format. Nested values are a CodigoPromocional
 * object and a list of AccommodationUnit, which ReservaJsonConverter turns into JSON strings and
 * back. Computed getters expose the dates, rut and timeStamp under other names without adding keys
 * to the JSON.
 */
package app.dao2

import com.google.gson.annotations.SerializedName
import hotel.booking.AccommodationUnit
import hotel.booking.CodigoPromocional

/**
 * idRsv, checkIN, checkOUT and the six num counts are non-nullable, and every other field may be
 * null. No parameter has a default, so Kotlin callers must pass all of them. Only idRsv and
 * timeStamp are val.
 */
data class ReservaEntity(
    @SerializedName("idRsv")
    val idRsv: Int,
    @SerializedName("rut")
    var rut: String?,
    @SerializedName("apellidoUsrGrab")
    var apellidoUsrGrab: String?,
    @SerializedName("checkIN")
    var checkIN: String,
    @SerializedName("checkInSinFormato")
    var checkInSinFormato: String?,
    @SerializedName("checkOUT")
    var checkOUT: String,
    @SerializedName("codigoPromocional")
    var codigoPromocional: CodigoPromocional?,
    @SerializedName("codigoRsv")
    var codigoRsv: String?,
    @SerializedName("descripcionCentro")
    var descripcionCentro: String?,
    @SerializedName("estadoRsv")
    var estadoRsv: String?,
    @SerializedName("estadoRsvDesc")
    var estadoRsvDesc: String?,
    @SerializedName("estadoRsvHist")
    var estadoRsvHist: String?,
    @SerializedName("fechaRsv")
    var fechaRsv: String?,
    @SerializedName("fotoCentro")
    var fotoCentro: String?,
    @SerializedName("urlImagen")
    var urlImagen: String?,
    @SerializedName("idCentro")
    var idCentro: Int?,
    @SerializedName("idSource")
    var idSource: Int?,
    @SerializedName("idUsrGrab")
    var idUsrGrab: Int?,
    @SerializedName("montoAdicional")
    var montoAdicional: Int?,
    @SerializedName("montoCampania")
    var montoCampania: Int?,
    @SerializedName("montoCodigoPromocional")
    var montoCodigoPromocional: Int?,
    @SerializedName("montoDescuento")
    var montoDescuento: Int?,
    @SerializedName("montoDev")
    var montoDev: Int?,
    @SerializedName("montoLiberado")
    var montoLiberado: Int?,
    @SerializedName("montoPagado")
    var montoPagado: Int?,
    @SerializedName("montoPagar")
    var montoPagar: Int?,
    @SerializedName("montoRack")
    var montoRack: Int?,
    @SerializedName("nombreCentro")
    var nombreCentro: String?,
    @SerializedName("nombreSource")
    var nombreSource: String?,
    @SerializedName("nombreUsrGrab")
    var nombreUsrGrab: String?,
    @SerializedName("numAdicionales")
    var numAdicionales: Int,
    @SerializedName("numAdultos")
    var numAdultos: Int,
    @SerializedName("numHabitaciones")
    var numHabitaciones: Int,
    @SerializedName("numInfantes")
    var numInfantes: Int,
    @SerializedName("numNinios")
    var numNinios: Int,
    @SerializedName("numNoches")
    var numNoches: Int,
    @SerializedName("operaciones")
    var operaciones: String?,
    @SerializedName("unidadesAlojamiento")
    var unidadesAlojamiento: List<AccommodationUnit?>?,
    @SerializedName("urlCentro")
    var urlCentro: String?,
    @SerializedName("timeStamp")
    val timeStamp: String?
) {
    // The dates under the names ReservaDaoImpl reads them by.
    val checkIn: String get() = checkIN
    // These getters have no backing field, so each read returns the current checkIN or checkOUT
    // value, and Gson neither writes nor reads them.
    val checkOut: String get() = checkOUT

    // The member who made the hold and when, as the search screen reads them.
    val usuario: String? get() = rut
    // fechaReserva follows timeStamp, not fechaRsv, so the two can differ. When the JSON has no
    // timeStamp key, it reads null.
    val fechaReserva: String? get() = timeStamp
}
