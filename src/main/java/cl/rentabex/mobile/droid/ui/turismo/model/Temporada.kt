package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import ed.c_2

@Keep
data class Temporada(
    @c_2("idDetTemporada")
    var idDetTemporada: Int,
    @c_2("idRsvUndAloj")
    var idRsvUndAloj: Int,
    @c_2("numeroNoches")
    var numeroNoches: Int,
    @c_2("fechaInicio")
    var fechaInicio: String,
    @c_2("fechaFin")
    var fechaFin: String,
    @c_2("codTarifa")
    var codTarifa: String,
    @c_2("nroHab")
    var nroHab: Int,
    @c_2("montoRack")
    var montoRack: Int,
    @c_2("porcDescuento")
    var porcDescuento: Int,
    @c_2("montoDescuento")
    var montoDescuento: Int,
    @c_2("montoRackDia")
    var montoRackDia: Int,
    @c_2("idDsctoCons")
    var idDsctoCons: Int,
    @c_2("estado")
    var estado: Int,
    @c_2("numAdultos")
    var numAdultos: Int,
    @c_2("numNinos")
    var numNinos: Int
)
