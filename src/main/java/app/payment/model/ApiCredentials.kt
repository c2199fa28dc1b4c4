package app.payment.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A member's RUT as the personal-data bodies send it (their "RutDePersona"): extra is the RUT's
 * number and appVersion its check digit, as SessionState holds them.
 */
@Keep
data class ApiCredentials(
    @SerializedName("numero") val extra: String,
    @SerializedName("digitoVerificador") val appVersion: String
)
