package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import ed.c_2

/**
 * These keys are capitalised, unlike the camel-case keys in Carga.
 */
@Keep
data class Cargas(
    @c_2("RUT")
    var rut: Rut,
    @c_2("Nombre")
    var nombre: String,
    @c_2("Parentesco")
    var parentesco: Parentesco,
    @c_2("TipoCarga")
    var tipoCarga: String
)
