package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import ed.c_2

@Keep
data class Solicitud(
    @c_2("estado")
    val estado: Int? = null,
    @c_2("motivoEnvio")
    val motivoEnvio: String? = null,
    @c_2("motivoDesc")
    val motivoDesc: String? = null,
    @c_2("infoComplementaria")
    val infoComplementaria: String? = null,
    @c_2("documentos")
    val documentos: Documentos? = null,
    @c_2("subFormValues")
    val subFormValues: List<Any>? = null,
    @c_2("rutAfiliado")
    val rutAfiliado: String? = null,
    @c_2("ejecutivo")
    val ejecutivo: Int? = null,
    @c_2("canal")
    val canal: String? = null,
    @c_2("numlicencia")
    val numlicencia: String? = null
)
