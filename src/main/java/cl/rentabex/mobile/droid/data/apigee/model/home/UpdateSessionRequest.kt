/*
 * Request body sending rut and dv as separate fields, plus session identifier, plataforma and
 * tokenFirebase.
 */
package cl.rentabex.mobile.droid.data.apigee.model.home

import androidx.annotation.Keep

@Keep
data class UpdateSessionRequest(
    val rut: String,
    val dv: String,
    val identificadorSesion: String,
    val plataforma: String,
    val tokenFirebase: String
)
