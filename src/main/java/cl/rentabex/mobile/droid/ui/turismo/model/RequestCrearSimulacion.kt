/*
 * Carries a payload of channel, dates, guest counts by type, room count, several amount fields and
 * a nested list of Alojamiento values, which Gson writes as JSON under each @SerializedName key.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every amount is an Int, so it holds whole units only, and the unit list is written as a JSON
 * array of Alojamiento objects; all properties are non-null, so each must be supplied when the
 * object is built.
 */
@Keep
data class RequestCrearSimulacion(
    @SerializedName("canal") var canal: String,
    @SerializedName("fechaGrabacion") var fechaGrabacion: String,
    @SerializedName("usuario") var usuario: Int,
    @SerializedName("rut") var rut: Int,
    @SerializedName("idCentro") var idCentro: Int,
    @SerializedName("checkIN") var checkIN: String,
    @SerializedName("checkOUT") var checkOUT: String,
    @SerializedName("numAdultos") var numAdultos: Int,
    @SerializedName("numNinios") var numNinios: Int,
    @SerializedName("numInfantes") var numInfantes: Int,
    @SerializedName("numAdicionales") var numAdicionales: Int,
    @SerializedName("numHabitaciones") var numHabitaciones: Int,
    @SerializedName("idSource") var idSource: Int,
    @SerializedName("montoRack") var montoRack: Int,
    @SerializedName("montoDescuento") var montoDescuento: Int,
    @SerializedName("montoCampania") var montoCampania: Int,
    @SerializedName("montoAdicional") var montoAdicional: Int,
    @SerializedName("montoLiberado") var montoLiberado: Int,
    @SerializedName("montoPagar") var montoPagar: Int,
    @SerializedName("unidadesAlojamiento") var unidadesAlojamiento: List<Alojamiento>
)
