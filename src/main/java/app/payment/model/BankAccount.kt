package app.payment.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A bank account as the payment and bank data requests send it (the keys of model.CuentaBancaria).
 */
@Keep
data class BankAccount(
    @SerializedName("CodigoDeBanco") val bankId: String,
    @SerializedName("CodigoDeTipoDeCuentaBancaria") val accountTypeId: String,
    @SerializedName("NumeroDeCuenta") val accountNumber: String
)
