/*
 * Holds a room selection as a Gson-mapped record: thirteen Int fields plus a list of
 * DetalleTemporada. Each property is read from or written to the JSON key named in its
 * @SerializedName. Every property is a var, so callers can change an instance after parsing. The
 * data class derives equals, hashCode and copy from all fourteen properties, the list included.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SeleccionHabitaciones(
    @SerializedName(value= "seleccionHabitacion")
    var seleccionHabitacion:Int,
    @SerializedName(value= "numHabitaciones")
    var numHabitaciones:Int,
    @SerializedName(value= "numeroNoches")
    var numeroNoches:Int,
    @SerializedName(value= "numPax")
    var numPax:Int,
    @SerializedName(value= "numAdultos")
    var numAdultos:Int,
    @SerializedName(value= "numNinios")
    var numNinios:Int,
    @SerializedName(value=  "numInfantes")
    var numInfantes:Int,
    @SerializedName(value=  "numAdicional")
    var numAdicional:Int,
    @SerializedName(value=  "montoRack")
    var montoRack:Int,
    @SerializedName(value=  "montoDescuento")
    var montoDescuento:Int,
    @SerializedName(value=  "montoLiberado")
    var montoLiberado:Int,
    @SerializedName(value=  "montoAdicional")
    var montoAdicional:Int,
    @SerializedName(value=  "montoPagar")
    var montoPagar:Int,
    @SerializedName(value=  "detalleTemporada")
    var detalleTemporada:List<DetalleTemporada>

)
