package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import ed.c_2

/**
 * Every field is nullable and defaults to null, so a Periodo can be built with any subset of
 * values. Each annotation string stays unchanged when its property is renamed.
 */
@Keep
data class Periodo(@c_2("rutPadre") val rutPadre: String? = null,
                   @c_2("rutMadre") val rutMadre: String? = null,
                   @c_2("fechaDesde") val fechaDesde: String? = null,
                   @c_2("fechaHasta") val fechaHasta: String? = null,
                   @c_2("rutEmpresa") val rutEmpresa: String? = null,
                   @c_2("correoElectronico") val correoElectronico: String? = null,
                   @c_2("celularpostulante") val celularpostulante: String? = null)
