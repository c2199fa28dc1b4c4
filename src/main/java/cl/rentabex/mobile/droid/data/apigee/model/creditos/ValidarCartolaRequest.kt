/*
 * Request body that Gson writes under each @SerializedName key; every field is nullable with a
 * null default, and Gson leaves null fields out of the output unless serializeNulls is enabled.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ValidarCartolaRequest(
    @SerializedName("codigoSucursal") val codigoSucursal: String? = null,
    @SerializedName("fechaFinCartola") val fechaFinCartola: String? = null,
    @SerializedName("fechaInicioCartola") val fechaInicioCartola: String? = null,
    @SerializedName("fechaInicioAnterior") val fechaInicioAnterior: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("folioCuenta") val folioCuenta: Int? = null,
    @SerializedName("tipoFondo") val tipoFondo: String? = null
)
