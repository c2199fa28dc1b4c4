package app.payment.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A member's phones and e-mail as the payment and personal-data bodies send them. */
@Keep
data class ContactInfo(
    @SerializedName("telefonoFijo") val phoneHome: String,
    @SerializedName("telefonoMovil") val phoneMobile: String,
    @SerializedName("email") val email: String
)
