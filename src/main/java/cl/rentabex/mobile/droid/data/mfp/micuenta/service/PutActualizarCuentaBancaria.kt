package cl.rentabex.mobile.droid.data.mfp.micuenta.service

import androidx.annotation.Keep
import ed.c_2
import app.payment.model.ApiCredentials
import app.payment.model.BankAccount

/**
 * cuentaBancariaPersona holds a BankAccount, not this package's CuentaBancariaPersona.
 */
@Keep
data class PutActualizarCuentaBancaria(
    @c_2("RutDePersona") val rutDePersona: ApiCredentials,
    @c_2("CuentaBancaria") val cuentaBancariaPersona: BankAccount
)
