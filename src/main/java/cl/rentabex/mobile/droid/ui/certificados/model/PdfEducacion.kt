package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import ed.c_2

/**
 * Certificado Educacion Afiliados
 */
@Keep
data class PdfEducacion(
    @c_2("afiliado")
    var afiliado: String,
    @c_2("empleador")
    var empleador: String,
    @c_2("carga")
    var carga: String? = null,
    @c_2("fecha")
    var fecha: String,
    @c_2("folio")
    var folio: Int,
    @c_2("codigoInstitucion")
    var codigoInstitucion: Int,
    @c_2("codigoTipoInstitucion")
    var codigoTipoInstitucion: Int,
    @c_2("canal")
    var canal: String
)
