/*
 * Gson model joining a Bank, a TipoDeCuentaBancaria and an account number, which the JSON carries
 * under the key numero.
 */
package cl.rentabex.mobile.droid.data.mfp.micuenta.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.payment.model.Bank

@Keep
data class CuentaBancariaPersona(
    @SerializedName("banco") val banco: Bank,
    @SerializedName("tipoDeCuentaBancaria") val tipoDeCuentaBancaria: TipoDeCuentaBancaria,
    @SerializedName("numero") val numeroDeCuenta: String
)
