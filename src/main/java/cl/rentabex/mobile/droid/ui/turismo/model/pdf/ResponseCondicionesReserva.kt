/*
 * Response wrapping one CondicionReserva together with a status.
 */
package cl.rentabex.mobile.droid.ui.turismo.model.pdf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * condicionReserva has no default, so Kotlin callers must always supply it, unlike status.
 */
@Keep
data class ResponseCondicionesReserva(
    @SerializedName("status")
    var status: hotel.booking.Status? = hotel.booking.Status(),
    @SerializedName("condicionReserva")
    var condicionReserva: CondicionReserva
)
