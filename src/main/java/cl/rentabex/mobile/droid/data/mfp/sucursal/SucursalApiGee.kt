package cl.rentabex.mobile.droid.data.mfp.sucursal

import androidx.annotation.Keep
import ed.c_2

/**
 * turnoMovil and distancia are var, so they can be changed after construction; the other fields
 * are fixed.
 */
@Keep
data class SucursalApiGee(
    @c_2("codigoDeSucursal") val codigoDeSucursal: Int,
    @c_2("nombreDeSucursal") val nombreDeSucursal: String,
    @c_2("horarioDeAtencion") val horarioDeAtencion: String,
    @c_2("direccionDeSucursal") val direccionDeSucursal: DireccionApiGee,
    @c_2("coordenadasGeograficas") val coordenadasGeograficas: CoordenadasApiGee,
    var turnoMovil: String,
    var distancia: Double
)
