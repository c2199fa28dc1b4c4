package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import ed.c_2

/**
 * rutNumero is an Int here, while AfiliadoRut holds it as String.
 */
@Keep
data class Afiliado(
    @c_2("rutNumero")
    var rutNumero: Int,
    @c_2("rutDv")
    var rutDv: String,
    @c_2("nombre")
    var nombre: String
)
