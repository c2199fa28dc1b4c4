/*
 * Holds one season detail that Gson builds from JSON, with string codes and dates plus integer
 * counts and amounts. Each property names its JSON key through SerializedName, so renaming a
 * property in Kotlin leaves parsing unchanged. Dates stay unparsed strings.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DetalleTemporada(
    @SerializedName("codTarifaMotorDesc")
    var codTarifaMotorDesc: String,
    @SerializedName("porcDescuentoMotorDesc")
    var porcDescuentoMotorDesc: Int,
    @SerializedName("codTarifa")
    var codTarifa: String,
    @SerializedName("porcDescuento")
    var porcDescuento: Int,
    @SerializedName("fechaInicio")
    var fechaInicio: String,
    @SerializedName("fechaFin")
    var fechaFin: String,
    @SerializedName("numeroNoches")
    var numeroNoches: Int,
    @SerializedName("nroHab")
    var nroHab: Int,
    @SerializedName("montoRack")
    var montoRack: Int,
    @SerializedName("montoDescuento")
    var montoDescuento: Int,
    @SerializedName("montoRackDia")
    var montoRackDia: Int,
    @SerializedName("numAdultos")
    var numAdultos: Int,
    @SerializedName("numNinos")
    var numNinos: Int,
    @SerializedName("idDsctoCons")
    var idDsctoCons: Int
)
