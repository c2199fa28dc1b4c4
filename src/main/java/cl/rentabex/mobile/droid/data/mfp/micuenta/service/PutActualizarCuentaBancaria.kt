/*
 * Gson model whose JSON uses the capitalized keys RutDePersona and CuentaBancaria; renaming the
 * Kotlin properties does not change those keys.
 */
package cl.rentabex.mobile.droid.data.mfp.micuenta.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.payment.model.ApiCredentials
import app.payment.model.BankAccount

@Keep
data class PutActualizarCuentaBancaria(
    @SerializedName("RutDePersona") val rutDePersona: ApiCredentials,
    @SerializedName("CuentaBancaria") val cuentaBancariaPersona: BankAccount
)
