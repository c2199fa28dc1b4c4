/*
 * Wraps the JSON "sucursales" array so Gson fills a mutable list of Turnomovil entries.
 */
package cl.rentabex.mobile.droid.data.mfp.sucursal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TurnomovilResponse(
    @field:SerializedName("sucursales")
    val sucursales: MutableList<Turnomovil>
)
