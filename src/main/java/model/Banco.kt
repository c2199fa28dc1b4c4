package model

import com.google.gson.annotations.SerializedName

/**
 * Fields carry the key strings given to c_2; only nombre may be null.
 */
data class Banco(
    @SerializedName("descripcion") val descripcion: String,
    @SerializedName("codigo") val codigo: Int,
    @SerializedName("nombre") val nombre: String?
) {
    // The names the savings withdrawal form reads; they are not fields, so Gson skips them.
    val description: String get() = descripcion
    val code: Int get() = codigo
    val id: Int get() = codigo
}
