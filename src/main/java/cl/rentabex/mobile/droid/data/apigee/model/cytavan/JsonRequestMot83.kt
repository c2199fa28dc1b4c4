/*
 * Gson-mapped request body that names a person by id, name and email, and carries a nested
 * SolicitudMot83 and a numeric request id.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so callers set only the ones a request needs.
 */
@Keep
data class JsonRequestMot83(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("nombre")
    val nombre: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("solicitud")
    val solicitud: SolicitudMot83? = null,
    @SerializedName("idSolicitud")
    val idSolicitud: Int? = null
)
