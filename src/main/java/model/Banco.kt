package model

import com.google.gson.annotations.SerializedName

/**
 * Fields carry the key strings given to c_2; only nombre may be null.
 */
data class Banco(
    @SerializedName("descripcion") val descripcion: String,
    @SerializedName("codigo") val codigo: Int,
    @SerializedName("nombre") val nombre: String?
)
