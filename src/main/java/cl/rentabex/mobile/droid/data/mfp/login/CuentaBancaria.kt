package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import ed.c_2

/**
 * numeroCuenta is a String, so leading zeros are kept. It nests Banco and TipoCuenta.
 */
@Keep
data class CuentaBancaria(
    @c_2("numeroCuenta") val numeroCuenta: String,
    @c_2("banco") val banco: Banco,
    @c_2("tipoCuenta") val tipoCuenta: TipoCuenta
)
