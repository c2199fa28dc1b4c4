package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import ed.c_2

@Keep
data class Result(
    @c_2("rutPersona") val rutPersona: Int? = null,
    @c_2("digito") val digito: String? = null,
    @c_2("nombre") val nombre: String? = null,
    @c_2("tipoCercania") val tipoCercania: String? = null,
    @c_2("descripcionCercania") val descripcionCercania: String? = null,
    @c_2("tipocarga") val tipocarga: String? = null,
    @c_2("razonSocial") val razonSocial: String? = null,
    @c_2("estado") val estado: String? = null
)
