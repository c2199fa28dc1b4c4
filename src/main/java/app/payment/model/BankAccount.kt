package app.payment.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A bank account as the payment and personal-data bodies send it. */
@Keep
data class BankAccount(
    @SerializedName("banco") val bankId: String,
    @SerializedName("tipoCuenta") val accountTypeId: String,
    @SerializedName("numeroCuenta") val accountNumber: String
)
