/*
 * Gson-mapped payload with id, nombre, email, a nested Solicitud and idSolicitud; every field
 * defaults to null, so callers set only the keys they need.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JsonRequest(
        @SerializedName("id") val id: String? = null,
        @SerializedName("nombre") val nombre: String? = null,
        @SerializedName("email") val email: String? = null,
        @SerializedName("solicitud") val solicitud: Solicitud? = null,
        @SerializedName("idSolicitud") val idSolicitud: Int? = null
)
