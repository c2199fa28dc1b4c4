/*
 * Gson-mapped record of an Int folio, fecha text, an esCarga flag, and empleador, afiliado, carga
 * and canal strings; every property is mutable and declared non-null.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Pdf(
    @SerializedName("folio")
    var folio: Int,
    @SerializedName("fecha")
    var fecha: String,
    @SerializedName("esCarga")
    var esCarga: Boolean,
    @SerializedName("empleador")
    var empleador: String,
    @SerializedName("afiliado")
    var afiliado: String,
    @SerializedName("carga")
    var carga: String,
    @SerializedName("canal")
    var canal: String
)
