package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import ed.c_2

/**
 * All three fields default to null, so SendSolicitudEliminacionRequest() builds an empty request.
 */
@Keep
data class SendSolicitudEliminacionRequest(
    @c_2("canal") val canal: String? = null,
    @c_2("sucursal") val sucursal: String? = null,
    @c_2("codigo") val codigo: Int? = null
)
