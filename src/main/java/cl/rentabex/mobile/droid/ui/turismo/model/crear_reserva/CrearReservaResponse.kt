/*
 * Response model that Gson fills from the reservaDTO and statusDTO JSON keys; both fields are
 * nullable and start as newly built DTO objects.
 */
package cl.rentabex.mobile.droid.ui.turismo.model.crear_reserva

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.dto.ReservaDTO as ReservationDto
import app.dto.StatusDTO as StatusDto

@Keep
data class CrearReservaResponse (
@SerializedName("reservaDTO")
var reservaDTO: ReservationDto? = ReservationDto(),
@SerializedName("statusDTO")
var statusDTO: StatusDto? = StatusDto()
)
