package app.payment.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body of the licence payment requests (the keys of model.PutSolicitudPago): who asks, the
 * licence number, the account to pay into and the contact data.
 */
@Keep
data class PaymentRequest(
    @SerializedName("RutDePersona") val credentials: ApiCredentials,
    @SerializedName("NumeroDeLicenciaMedica") val licenseNumber: String,
    @SerializedName("CuentaBancaria") val bankAccount: BankAccount,
    @SerializedName("MediosDeContacto") val contactInfo: ContactInfo
)
