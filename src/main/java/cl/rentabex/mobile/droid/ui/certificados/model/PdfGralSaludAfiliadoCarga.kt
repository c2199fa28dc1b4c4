/*
 * Holds six values that Gson reads and writes under JSON keys spelled like the field names; folio
 * is the only number.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PdfGralSaludAfiliadoCarga(
    @field:SerializedName("folio")
    var folio:Int,
    @field:SerializedName("fecha")
    var fecha:String,
    @field:SerializedName("empleador")
    var empleador:String,
    @field:SerializedName("afiliado")
    var afiliado:String,
    @field:SerializedName("carga")
    var carga:String,
    @field:SerializedName("canal")
    var canal:String
)
