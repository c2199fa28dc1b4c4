package app.motivo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One reason for withdrawing a booking. The no-argument form is the one the withdrawal screen sends
 * until the member picks a reason.
 */
@Keep
data class MotivoDesistir(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("descripcion") val descripcion: String = ""
) {
    // The text the reasons spinner shows.
    val displayName: String get() = descripcion
}
