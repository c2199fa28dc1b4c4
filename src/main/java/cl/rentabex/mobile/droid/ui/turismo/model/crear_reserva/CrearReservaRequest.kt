/*
 * Request body sent through Gson under the listed JSON keys; only idRsv must be passed, and the
 * other fields fall back to defaults.
 */
package cl.rentabex.mobile.droid.ui.turismo.model.crear_reserva

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.session2.SessionState

/**
 * The rut default reads SessionState.instance.extra each time an instance is built, so it reflects
 * the session at construction.
 */
@Keep
data class CrearReservaRequest(
    @SerializedName("idRsv")
    var idRsv: Int ,
    @SerializedName("canal")
    var canal: String? = "APP_MOBILE",
    @SerializedName("rut")
    var rut: String? = SessionState.instance.extra,
    @SerializedName("usuario")
    var usuario: String = "12"
)
