/*
 * Gson-mapped record of one reserved lodging unit: identifiers and code, guest counts per
 * category, amounts and per-season details.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Alojamiento(

    @SerializedName("idRsvUnidadAlojamiento")
    var idRsvUnidadAlojamiento: Int,

    @SerializedName("idUnidadAlojamiento")
    var idUnidadAlojamiento: Int,

    @SerializedName("codigoUnidadAlojamiento")
    var codigoUnidadAlojamiento: String,

    @SerializedName("numHabitaciones")
    var numHabitaciones: Int,

    @SerializedName("numAdultos")
    var numAdultos: Int,

    @SerializedName("numNinios")
    var numNinios: Int,

    @SerializedName("numInfantes")
    var numInfantes: Int,

    @SerializedName("numAdicional")
    var numAdicional: Int,

    @SerializedName("montoRack")
    var montoRack: Int,

    @SerializedName("montoDescuento")
    var montoDescuento: Int,

    @SerializedName("montoLiberado")
    var montoLiberado: Int,

    @SerializedName("montoPagar")
    var montoPagar: Int,

    @SerializedName("montoAdicional")
    var montoAdicional: Int,

    @SerializedName("detalleTemporadas")
    var detalleTemporadas: List<Temporada>
)
