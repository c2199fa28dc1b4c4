/*
 * Holds rutNumero as an Int, plus rutDv and nombre, read by Gson from JSON keys of the same names.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Afiliado(
    @SerializedName("rutNumero")
    var rutNumero: Int,
    @SerializedName("rutDv")
    var rutDv: String,
    @SerializedName("nombre")
    var nombre: String
)
