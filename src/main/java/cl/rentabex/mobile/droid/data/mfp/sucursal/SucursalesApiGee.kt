/*
 * Gson wrapper for the JSON object whose sucursales array holds SucursalApiGee entries.
 */
package cl.rentabex.mobile.droid.data.mfp.sucursal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SucursalesApiGee(@SerializedName("sucursales") val sucursales: List<SucursalApiGee>)
