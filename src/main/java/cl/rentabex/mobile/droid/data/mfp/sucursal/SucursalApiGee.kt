/*
 * Gson model of one branch with its DireccionApiGee and CoordenadasApiGee; turnoMovil and
 * distancia lack SerializedName, so Gson reads them by property name, and as var they can change
 * after parsing.
 */
package cl.rentabex.mobile.droid.data.mfp.sucursal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SucursalApiGee(
    @SerializedName("codigoDeSucursal") val codigoDeSucursal: Int,
    @SerializedName("nombreDeSucursal") val nombreDeSucursal: String,
    @SerializedName("horarioDeAtencion") val horarioDeAtencion: String,
    @SerializedName("direccionDeSucursal") val direccionDeSucursal: DireccionApiGee,
    @SerializedName("coordenadasGeograficas") val coordenadasGeograficas: CoordenadasApiGee,
    var turnoMovil: String,
    var distancia: Double
)
