/*
 * Request body sending a rut, a token and a plataforma.
 */
package cl.rentabex.mobile.droid.data.apigee.model.home

import androidx.annotation.Keep

@Keep
data class PostFCMTokenRequest(
    val rut: String,
    val token: String,
    val plataforma: String
)
