/*
 * Request body pairing a rut with a session identifier.
 */
package cl.rentabex.mobile.droid.data.apigee.model.home

import androidx.annotation.Keep

@Keep
data class LogoutSessionRequest(
    val rut: String,
    val identificadorSesion: String
)
