package app.payment.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body that sets how a medical licence is paid: to the member's bank account. */
@Keep
data class PaymentRequest(
    @SerializedName("RutDePersona") val apiCredentials: ApiCredentials,
    @SerializedName("numeroLicencia") val nLicencia: String,
    @SerializedName("CuentaBancaria") val bankAccount: BankAccount,
    @SerializedName("MediosDeContacto") val contactInfo: ContactInfo
)
