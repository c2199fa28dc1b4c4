package app.remote.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body that withdraws a tourism booking, with the reason chosen. */
@Keep
data class ApiDataRequest(
    @SerializedName("reservaId") val bookingId: Int?,
    @SerializedName("motivoId") val motivoId: Int,
    @SerializedName("motivoDescripcion") val motivoDescripcion: String
)
