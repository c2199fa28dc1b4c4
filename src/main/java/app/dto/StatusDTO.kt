package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Defaults are 0 and an empty string, and both can still be null.
 */
data class StatusDTO(

    @SerializedName("codigo")
    var codigo: Int? = 0,
    @SerializedName("mensaje")
    var mensaje: String? = ""
) {
    // The message under the name the booking summary reads.
    val message: String? get() = mensaje
}
