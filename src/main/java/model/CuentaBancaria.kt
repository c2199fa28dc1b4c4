/*
 * Holds a bank account's bank code, account type code and number as strings under matching JSON
 * keys.
 */
package model

import com.google.gson.annotations.SerializedName

data class CuentaBancaria(
    @SerializedName("CodigoDeBanco") val CodigoDeBanco: String,
    @SerializedName("CodigoDeTipoDeCuentaBancaria") val CodigoDeTipoDeCuentaBancaria: String,
    @SerializedName("NumeroDeCuenta") val NumeroDeCuenta: String
)
