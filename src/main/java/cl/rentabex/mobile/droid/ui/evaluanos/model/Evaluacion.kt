/*
 * Carries one app rating as a Gson-serialized body, each Kotlin property mapped to the snake_case
 * key in its SerializedName annotation. The last three fields default to SessionState values read
 * at construction, so callers pass only the rating details.
 */
package cl.rentabex.mobile.droid.ui.evaluanos.model

import androidx.annotation.Keep
import app.session2.SessionState
import com.google.gson.annotations.SerializedName

@Keep
data class Evaluacion(
    @SerializedName("estrellas") var estrellas: Int,
    @SerializedName("store") var store: String,
    @SerializedName("version_app") var versionApp: String,
    @SerializedName("version_so") var versionSO: String,
    @SerializedName("modelo_dispositivo") var modelo: String,
    @SerializedName("tipo_error") var tipo: Int,
    @SerializedName("comentario") var comentario: String,
    @SerializedName("rut") var rut: String = SessionState.instance.extra,
    @SerializedName("dv") var dv:String = SessionState.instance.appVersion,
    @SerializedName("nombre") var nombre:String  = SessionState.instance.persona?.nombre?.nombres.toString() + " " + SessionState.instance.persona?.nombre?.apellidoPaterno + " " + SessionState.instance.persona?.nombre?.apellidoMaterno
)
