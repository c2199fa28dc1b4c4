/*
 * Response model that Gson fills from the reserva and status JSON keys; each is nullable and
 * defaults to a newly built Booking or Status.
 */
package cl.rentabex.mobile.droid.ui.turismo.model.detalle_reserva

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.booking.Booking
import app.booking.Status

@Keep
data class DetalleReservaResponse (
    @SerializedName("reserva")
    var reserva: Booking? = Booking(),
    @SerializedName("status")
    var status: Status? = Status()
)
