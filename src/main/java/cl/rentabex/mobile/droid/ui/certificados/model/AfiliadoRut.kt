package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import ed.c_2

/**
 * Same fields as Afiliado, but rutNumero is typed String here.
 */
@Keep
data class AfiliadoRut(
    @c_2("rutNumero")
    var rutNumero: String,
    @c_2("rutDv")
    var rutDv: String,
    @c_2("nombre")
    var nombre: String
)
