package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import ed.c_2

/**
 * empresaRut and semSucemp are Int here; extinciones may be null as well as empty.
 */
@Keep
data class SolicitudEliminacionRequest(
    @c_2("canal") val canal: String? = null,
    @c_2("empresaRut") val empresaRut: Int? = null,
    @c_2("semSucemp") val semSucemp: Int? = null,
    @c_2("mail") val mail: String? = null,
    @c_2("extinciones") val extinciones: List<Extinciones>? = null
)
