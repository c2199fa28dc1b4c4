/*
 * Response to a reservation delete, pairing the affected booking with a status.
 */
package cl.rentabex.mobile.droid.ui.turismo.model.eliminar_reserva

import androidx.annotation.Keep
import app.booking.Booking as ReservationDetail
import app.booking.Status as StatusDetail
import com.google.gson.annotations.SerializedName

/**
 * Both properties default to freshly built objects, so a Kotlin-constructed instance starts
 * non-null even though status is declared nullable.
 */
@Keep
data class EliminarReservaResponse(
    @SerializedName("reserva")
    var reserva: ReservationDetail = ReservationDetail(),
    @SerializedName("status")
    var status: StatusDetail? = StatusDetail()
)
