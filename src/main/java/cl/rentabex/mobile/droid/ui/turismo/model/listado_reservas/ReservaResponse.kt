/*
 * Response for the reservation listing: a list of reservations, a status and an untyped alertas
 * value.
 */
package cl.rentabex.mobile.droid.ui.turismo.model.listado_reservas

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import hotel.booking.Reservation
import hotel.booking.Status

/**
 * Defaults are an empty list, a new Status and a bare Any, so an instance built in Kotlin never
 * starts with nulls.
 */
@Keep
data class ReservaResponse(
    @SerializedName("alertas")
    var alertas: Any? = Any(),
    @SerializedName("reservas")
    var reservas: List<Reservation>? = emptyList(),
    @SerializedName("status")
    var status: Status? = Status()
)
