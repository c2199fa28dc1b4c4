/*
 * Holds, for Gson, the result of a family-dependants query: worker and employer identity, dates
 * kept as raw strings, a message and the dependants count. Because cargasFamiliares is typed Any?,
 * Gson fills it with generic maps or lists, not CargasFamiliares objects.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan.miscargas

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * numeroCargas has no default, so the class has no no-arg constructor and Gson builds it without
 * running the Kotlin defaults. Absent keys then read null, and an absent NumeroCargas reads 0.
 */
@Keep
data class BurdensListResult(
    @SerializedName("CargasFamiliares") val cargasFamiliares: Any? = null,
    @SerializedName("FechaDesafiliacion") val fechaDesafiliacion: String? = null,
    @SerializedName("FechaFallecimiento") val fechaFallecimiento: String? = null,
    @SerializedName("FechaInicioCesantia") val fechaInicioCesantia: String? = null,
    @SerializedName("FechaVigencia") val fechaVigencia: String? = null,
    @SerializedName("MensajeTrabajador")val mensajeTrabajador: String? = null,
    @SerializedName("NombrePersona") val nombrePersona: String? = null,
    @SerializedName("NumeroCargas") val numeroCargas: Int,
    @SerializedName("RazonSocial") val razonSocial: String? = null,
    @SerializedName("RutEmpresa") val rutEmpresa: String? = null,
    @SerializedName("RutPersona") val rutPersona: String? = null,
    @SerializedName("Sucursal") val sucursal: String? = null
)
