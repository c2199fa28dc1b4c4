/*
 * Holds six values that Gson maps under keys matching the field names, with an esCarga flag and no
 * carga string.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PdfSinCarga(
    @field:SerializedName("folio")
    var folio:Int,
    @field:SerializedName("fecha")
    var fecha:String,
    @field:SerializedName("esCarga")
    var esCarga:Boolean,
    @field:SerializedName("empleador")
    var empleador:String,
    @field:SerializedName("afiliado")
    var afiliado:String,
    @field:SerializedName("canal")
    var canal:String
)
