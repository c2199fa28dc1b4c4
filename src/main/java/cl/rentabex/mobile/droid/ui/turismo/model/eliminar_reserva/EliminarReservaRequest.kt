/*
 * Request body for deleting one reservation by idRsv; canal and usuario default to fixed strings,
 * so callers usually pass only idRsv.
 */
package cl.rentabex.mobile.droid.ui.turismo.model.eliminar_reserva

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EliminarReservaRequest(
    @SerializedName("canal")
    val canal: String = "APP_MOBILE",
    @SerializedName("usuario")
    val usuario: String = "12",
    @SerializedName("idRsv")
    val idRsv: Int
)
