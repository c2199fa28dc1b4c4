/*
 * Has the same fields and JSON keys as Afiliado: an Int rutNumero, rutDv and nombre.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Carga(
    @SerializedName("rutNumero")
    var rutNumero: Int,
    @SerializedName("rutDv")
    var rutDv: String,
    @SerializedName("nombre")
    var nombre: String
)
