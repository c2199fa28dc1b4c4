package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import ed.c_2

/**
 * Certificado Educacion Trabajadores
 */
@Keep
data class PdfEducacionSinCarga(
    @c_2("folio")
    var folio: Int,
    @c_2("fecha")
    var fecha: String,
    @c_2("esCarga")
    var esCarga: Boolean,
    @c_2("institucionEducacion")
    var institucionEducacion: Int,
    @c_2("empleador")
    var empleador: String,
    @c_2("afiliado")
    var afiliado: String,
    @c_2("codigoTipoInstitucion")
    var codigoTipoInstitucion: Int,
    @c_2("canal")
    var canal: String
)
