package booking

import com.google.gson.annotations.SerializedName

/**
 * Body of a booking withdrawal ("Reserva/Desistir/Actualizar"): the booking and the reason chosen.
 */
data class ApiDataRequest(
    @SerializedName("idRsv")
    val bookingId: Int?,
    @SerializedName("idMotivo")
    val motivoId: Int?,
    @SerializedName("motivo")
    val motivoDescripcion: String?
)
