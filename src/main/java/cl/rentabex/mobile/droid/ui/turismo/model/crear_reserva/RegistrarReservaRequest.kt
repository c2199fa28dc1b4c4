/*
 * Request body for registering a stay, sent through Gson with snake_case JSON keys; every field
 * but rut_afiliado must be passed, and that one defaults to the session's extra value.
 */
package cl.rentabex.mobile.droid.ui.turismo.model.crear_reserva

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.session2.SessionState

/**
 * A plain class rather than a data class, so instances compare by reference and have no copy or
 * field-based toString.
 */
@Keep
class RegistrarReservaRequest(
    @SerializedName("id")
    var id: String ,
    @SerializedName("rut_afiliado")
    var rut_afiliado: String? = SessionState.instance.extra,
    @SerializedName("id_centro_turistico")
    var id_centro_turistico: Int ,
    @SerializedName("fecha_ingreso_reserva")
    var fecha_ingreso_reserva: String ,
    @SerializedName("fecha_inicio_estadia")
    var fecha_inicio_estadia: String ,
    @SerializedName("fecha_fin_estadia")
    var fecha_fin_estadia: String ,
    @SerializedName("num_huespedes")
    var num_huespedes: Int ,
    @SerializedName("precio_serva")
    var precio_serva: Int
)
