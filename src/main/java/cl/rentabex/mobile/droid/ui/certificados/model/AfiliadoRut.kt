/*
 * Uses the same JSON keys as Afiliado, but rutNumero is a String here instead of an Int.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AfiliadoRut(
    @SerializedName("rutNumero")
    var rutNumero: String,
    @SerializedName("rutDv")
    var rutDv: String,
    @SerializedName("nombre")
    var nombre: String
)
