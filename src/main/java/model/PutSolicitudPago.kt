package model

import ed.c_2

/**
 * Bundles account and contact data with the license number; every field is non-null.
 */
data class PutSolicitudPago(
    @c_2("RutDePersona") val RutDePersona: ApiCredentials,
    @c_2("NumeroDeLicenciaMedica") val NumeroDeLicenciaMedica: String,
    @c_2("CuentaBancaria") val CuentaBancaria: CuentaBancaria,
    @c_2("MediosDeContacto") val MediosDeContacto: MediosDeContacto
)
