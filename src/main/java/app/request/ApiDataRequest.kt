package app.request

import com.google.gson.annotations.SerializedName

/**
 * Body of a booking withdrawal: the booking, and the reason chosen (its id and text).
 */
data class ApiDataRequest(
    @SerializedName("idReserva")
    val idReserva: Int?,
    @SerializedName("idMotivo")
    val idMotivo: Int?,
    @SerializedName("glosaMotivo")
    val glosaMotivo: String?
)
