/*
 * Uses the same JSON keys as JsonRequest, but solicitud holds a SolicitudMot40, so the nested
 * object is written with that type's fields instead.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SolicitudMot40

@Keep
data class JsonRequestMot40(
        @SerializedName("id") val id: String? = null,
        @SerializedName("nombre") val nombre: String? = null,
        @SerializedName("email") val email: String? = null,
        @SerializedName("solicitud") val solicitud: SolicitudMot40? = null,
        @SerializedName("idSolicitud") val idSolicitud: Int? = null
)
