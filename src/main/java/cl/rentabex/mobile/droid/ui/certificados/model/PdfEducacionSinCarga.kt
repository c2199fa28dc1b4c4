package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Certificado Educacion Trabajadores
 */
@Keep
data class PdfEducacionSinCarga(
    @SerializedName("folio")
    var folio: Int,
    @SerializedName("fecha")
    var fecha: String,
    @SerializedName("esCarga")
    var esCarga: Boolean,
    @SerializedName("institucionEducacion")
    var institucionEducacion: Int,
    @SerializedName("empleador")
    var empleador: String,
    @SerializedName("afiliado")
    var afiliado: String,
    @SerializedName("codigoTipoInstitucion")
    var codigoTipoInstitucion: Int,
    @SerializedName("canal")
    var canal: String
)
