package app.payment.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Contact phones and e-mail as the payment and personal data requests send them (the keys of
 * model.MediosDeContacto).
 */
@Keep
data class ContactInfo(
    @SerializedName("TelefonoFijo") val phoneHome: String,
    @SerializedName("TelefonoMovil") val phoneMobile: String,
    @SerializedName("Email") val email: String
)
