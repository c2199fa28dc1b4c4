package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Certificado Educacion Afiliados
 */
@Keep
data class PdfEducacion(
    @SerializedName("afiliado")
    var afiliado: String,
    @SerializedName("empleador")
    var empleador: String,
    @SerializedName("carga")
    var carga: String? = null,
    @SerializedName("fecha")
    var fecha: String,
    @SerializedName("folio")
    var folio: Int,
    @SerializedName("codigoInstitucion")
    var codigoInstitucion: Int,
    @SerializedName("codigoTipoInstitucion")
    var codigoTipoInstitucion: Int,
    @SerializedName("canal")
    var canal: String
)
