package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Certificado AF (afiliados)
 */
@Keep
data class PdfAsignacionFamiliar(
    @SerializedName("afiliado")
    var rutAfiliado: String,
    @SerializedName("empleador")
    var rutEmpresa: String,
    @SerializedName("tipoCertificado")
    var tipoCertificado: String,
    @SerializedName("folio")
    var folio: Long,
    @SerializedName("fecha")
    var fecha: String,
    @SerializedName("canal")
    var canal: String
)
