/*
 * Describes one family dependant as Gson reads it from JSON: identity, relationship, sex, type,
 * benefit dates kept as unparsed strings, and any judicial withholder's code and name.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan.miscargas

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses, and absent
 * keys stay null. Only rutCarga is a var, so it can be reassigned after parsing.
 */
@Keep
data class CargasFamiliares(
    @SerializedName("RutCarga") var rutCarga: String? = null,
    @SerializedName("NombreCarga") val nombreCarga: String? = null,
    @SerializedName("CodRetenedorJudicial") val codRetenedorJudicial: String? = null,
    @SerializedName("FechaInicioBeneficio") val fechaInicioBeneficio: String? = null,
    @SerializedName("FechaInvalidez") val fechaInvalidez: String? = null,
    @SerializedName("FechaNacimientoMatrimonio") val fechaNacimientoMatrimonio: String? = null,
    @SerializedName("FechaVencimiento") val fechaVencimiento: String? = null,
    @SerializedName("NombreRetenedorJudicial") val nombreRetenedorJudicial: String? = null,
    @SerializedName("Parentesco") val parentesco: String? = null,
    @SerializedName("SexoCarga") val sexoCarga: String? = null,
    @SerializedName("TipoCarga") val tipoCarga: String? = null
)
