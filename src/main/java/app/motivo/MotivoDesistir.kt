package app.motivo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One reason for withdrawing a booking. */
@Keep
data class MotivoDesistir(
    @SerializedName("id") val id: Int,
    @SerializedName("descripcion") val descripcion: String
)
