package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import ed.c_2

/**
 * Certificado AF (afiliados)
 */
@Keep
data class PdfAsignacionFamiliar(
    @c_2("afiliado")
    var rutAfiliado: String,
    @c_2("empleador")
    var rutEmpresa: String,
    @c_2("tipoCertificado")
    var tipoCertificado: String,
    @c_2("folio")
    var folio: Long,
    @c_2("fecha")
    var fecha: String,
    @c_2("canal")
    var canal: String
)
