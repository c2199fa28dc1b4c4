/*
 * Request body for the reservation summary, sent with fixed canal and usuario defaults.
 */
package cl.rentabex.mobile.droid.ui.turismo.model.listado_reservas

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.session2.SessionState

/**
 * The rut default reads SessionState.extra each time an instance is built without a rut argument,
 * so it follows the current session value.
 */
@Keep
data class ResumenReservaRequest(
    @SerializedName("canal")
    val canal: String = "APP_MOBILE",
    @SerializedName("usuario")
    val usuario: String = "12",
    @SerializedName("rut")
    val rut: String = SessionState.extra,
)
