/*
 * Holds one credit as Gson reads it from JSON, with each key mapped by its annotation; every field
 * is nullable and defaults to null, so a key missing from the reply leaves its field null.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor that Gson can
 * use.
 */
@Keep
data class DetallesCredito(
    @SerializedName("cuotas") val cuotas: Int? = null,
    @SerializedName("estado") val estado: String? = null,
    @SerializedName("fechaSolicitud") val fechaSolicitud: String? = null,
    @SerializedName("monto") val monto: Int? = null,
    @SerializedName("nombreComercio") val nombreComercio: String? = null,
    @SerializedName("numeroCredito") val numeroCredito: String? = null,
    @SerializedName("prestacion") val prestacion: String? = null,
    @SerializedName("transaccionCaja") val transaccionCaja: String? = null,
    @SerializedName("transaccionImed") val transaccionImed: String? = null
)
