/*
 * Holds the detail of one licence as Gson reads it from JSON, with each property bound to the key
 * in its SerializedName, so Kotlin names can change without breaking parsing. Dates stay as raw
 * strings, and the RUT, number, folio and subsidy total are Int, so any date or amount formatting
 * happens outside this type.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming properties that Gson finds by reflection; only the four var
 * properties can be reassigned after parsing.
 */
@Keep
data class LicenciaDetalleApi(
    @SerializedName("rutDePersonaTitular") val rutDePersonaTitular: Int,
    @SerializedName("numero") val numero: Int,
    @SerializedName("estadoDeLicenciaMedica") val estadoDeLicenciaMedica: LicenciaApiEstado,
    @SerializedName("tipoDeLicencia") val tipoDeLicencia: String,
    @SerializedName("tipoDeSubsidio") val tipoDeSubsidio: String,
    @SerializedName("folioDeRecepcion") val folioDeRecepcion: Int,
    @SerializedName("fechaEmision") val fechaEmision: String,
    @SerializedName("fechaRecepcion") val fechaRecepcion: String,
    @SerializedName("fechaProbableDePago") val fechaProbableDePago: String,
    @SerializedName("medioDePago") val medioDePago: String,
    @SerializedName("valorTotalDelSubsidio") val valorTotalDelSubsidio: Int,
    @SerializedName("codigoDeSucursalDeRecepcion") val codigoDeSucursalDeRecepcion: String,
    @SerializedName("reposo") val reposo: LicenciaApiReposo,
    @SerializedName("gestionCompin") val gestionCompin: LicenciaApiGestionCompin,
    @SerializedName("gestionesPendientes") var gestionesPendientes: List<LicenciasApiGestionesPendientes>,
    @SerializedName("tipoPantalla") var tipoPantalla: String,
    @SerializedName("tiene_convenio_sil") var tiene_convenio_sil: Boolean,
    @SerializedName("cuotas") var cuotas: List<LicenciaApiCuota>,
)
