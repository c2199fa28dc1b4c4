package model

import ed.c_2

/**
 * All three values are non-null Strings, including the bank code and account number.
 */
data class CuentaBancaria(
    @c_2("CodigoDeBanco") val CodigoDeBanco: String,
    @c_2("CodigoDeTipoDeCuentaBancaria") val CodigoDeTipoDeCuentaBancaria: String,
    @c_2("NumeroDeCuenta") val NumeroDeCuenta: String
)
