/*
 * Pairs a descripcion text with its codigo, both strings read from JSON keys of the same names.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Centro(
    @SerializedName("descripcion")
    var descripcion: String,
    @SerializedName("codigo")
    var codigo: String
)
