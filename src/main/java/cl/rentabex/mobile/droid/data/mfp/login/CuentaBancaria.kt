/*
 * Gson builds this from the numeroCuenta string and the nested banco and tipoCuenta objects, which
 * it parses into Banco and TipoCuenta.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CuentaBancaria(
    @SerializedName("numeroCuenta") val numeroCuenta: String,
    @SerializedName("banco") val banco: Banco,
    @SerializedName("tipoCuenta") val tipoCuenta: TipoCuenta
)
