/*
 * Request body with canal, sucursal and numeric codigo.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson's default settings omit null properties from the JSON.
 */
@Keep
data class SendSolicitudEliminacionRequest(
    @SerializedName("canal") val canal: String? = null,
    @SerializedName("sucursal") val sucursal: String? = null,
    @SerializedName("codigo") val codigo: Int? = null
)
