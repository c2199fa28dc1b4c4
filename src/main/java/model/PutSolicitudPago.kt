/*
 * Bundles the payload Gson serializes: an ApiCredentials object under the RutDePersona key, the
 * NumeroDeLicenciaMedica string, a CuentaBancaria and a MediosDeContacto.
 */
package model

import com.google.gson.annotations.SerializedName

data class PutSolicitudPago(
    @SerializedName("RutDePersona") val RutDePersona: ApiCredentials,
    @SerializedName("NumeroDeLicenciaMedica") val NumeroDeLicenciaMedica: String,
    @SerializedName("CuentaBancaria") val CuentaBancaria: CuentaBancaria,
    @SerializedName("MediosDeContacto") val MediosDeContacto: MediosDeContacto
)
