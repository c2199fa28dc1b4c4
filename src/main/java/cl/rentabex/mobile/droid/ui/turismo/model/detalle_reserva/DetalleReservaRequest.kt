/*
 * Request body for fetching a reservation's detail; every field has a default, so a no-argument
 * call sends idRsv 0 unless it is set.
 */
package cl.rentabex.mobile.droid.ui.turismo.model.detalle_reserva

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.session2.SessionState

@Keep
data class DetalleReservaRequest(
    @SerializedName("canal")
    var canal: String? = "APP_MOBILE",

    @SerializedName("idRsv")
    var idRsv: Int? = 0,

    @SerializedName("rut")
    var rut: String? = SessionState.instance.extra,

    @SerializedName("usuario")
    var usuario: String = "12"

)
