package cl.rentabex.mobile.droid.data.mfp.micuenta.service

import androidx.annotation.Keep
import ed.c_2
import app.payment.model.Bank

/**
 * numeroDeCuenta is a String, so any leading zeros in the account number are kept.
 */
@Keep
data class CuentaBancariaPersona(
    @c_2("banco") val banco: Bank,
    @c_2("tipoDeCuentaBancaria") val tipoDeCuentaBancaria: TipoDeCuentaBancaria,
    @c_2("numero") val numeroDeCuenta: String
)
