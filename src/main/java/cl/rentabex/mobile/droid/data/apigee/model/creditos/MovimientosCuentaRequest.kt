/*
 * Defines the JSON body of an account movements request, with Gson field names.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field is optional and defaults to null. With Gson's default settings, null fields are left
 * out of the serialized body.
 */
@Keep
data class MovimientosCuentaRequest(
    @SerializedName("codigoSucursal")
    val codigoSucursal: String? = null,
    @SerializedName("folioCuenta")
    val folioCuenta: Int? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("tipoFondo")
    val tipoFondo: String? = null
)
