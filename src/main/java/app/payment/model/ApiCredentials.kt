package app.payment.model

import androidx.annotation.Keep

/**
 * The person a request is made for (the RutDePersona object of the payment and personal data
 * requests): the session's rut and app version.
 */
@Keep
data class ApiCredentials(
    val extra: String,
    val appVersion: String
)
