/*
 * Holds one Temporada record as Gson reads it from JSON: night count, start and end dates, rate
 * code, room number, rack and discount amounts, state and adult and child counts.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Temporada(
    @SerializedName("idDetTemporada")
    var idDetTemporada: Int,
    @SerializedName("idRsvUndAloj")
    var idRsvUndAloj: Int,
    @SerializedName("numeroNoches")
    var numeroNoches: Int,
    @SerializedName("fechaInicio")
    var fechaInicio: String,
    @SerializedName("fechaFin")
    var fechaFin: String,
    @SerializedName("codTarifa")
    var codTarifa: String,
    @SerializedName("nroHab")
    var nroHab: Int,
    @SerializedName("montoRack")
    var montoRack: Int,
    @SerializedName("porcDescuento")
    var porcDescuento: Int,
    @SerializedName("montoDescuento")
    var montoDescuento: Int,
    @SerializedName("montoRackDia")
    var montoRackDia: Int,
    @SerializedName("idDsctoCons")
    var idDsctoCons: Int,
    @SerializedName("estado")
    var estado: Int,
    @SerializedName("numAdultos")
    var numAdultos: Int,
    @SerializedName("numNinos")
    var numNinos: Int
)
