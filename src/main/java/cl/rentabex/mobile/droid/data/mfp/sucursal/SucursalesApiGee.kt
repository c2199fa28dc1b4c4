package cl.rentabex.mobile.droid.data.mfp.sucursal

import androidx.annotation.Keep
import ed.c_2

@Keep
data class SucursalesApiGee(@c_2("sucursales") val sucursales: List<SucursalApiGee>)
