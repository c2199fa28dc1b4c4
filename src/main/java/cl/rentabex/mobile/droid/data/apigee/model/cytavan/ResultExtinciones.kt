package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import ed.c_2

/**
 * rut and rutEmpresa are Int and digito is a separate String; any field, cargas included, may be
 * null.
 */
@Keep
data class ResultExtinciones (
    @c_2("cargas") val cargas: List<Carga>? = null,
    @c_2("codigo") val codigo: Int? = null,
    @c_2("digito") val digito: String? = null,
    @c_2("estadoSolicitud") val estadoSolicitud: String? = null,
    @c_2("fechaGrabacion") val fechaGrabacion: String? = null,
    @c_2("mail") val mail: String? = null,
    @c_2("nombre") val nombre: String? = null,
    @c_2("rut") val rut: Int? = null,
    @c_2("rutEmpresa") val rutEmpresa: Int? = null
)
