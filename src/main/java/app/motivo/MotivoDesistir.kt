package app.motivo

import com.google.gson.annotations.SerializedName

/**
 * A reason for withdrawing a booking. The no-argument form is the one the withdrawal screen sends
 * until the member picks a reason.
 */
data class MotivoDesistir(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("descripcion")
    val descripcion: String? = null
) {
    // The text the reasons spinner shows.
    val displayName: String get() = descripcion ?: ""
}
