package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import ed.c_2

@Keep
data class Carga(
    @c_2("rutNumero")
    var rutNumero: Int,
    @c_2("rutDv")
    var rutDv: String,
    @c_2("nombre")
    var nombre: String
)
