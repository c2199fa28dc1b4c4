/*
 * Gson-mapped status record made of an Int codigo and two message strings.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike in Status, mensaje here maps to the JSON key "mensaje", and nativeMensaje has its own
 * key.
 */
@Keep
data class StatusSim(
    @SerializedName("codigo")
    var codigo : Int,
    @SerializedName("mensaje")
    var mensaje: String,
    @SerializedName("nativeMensaje")
    var nativeMensaje: String
)
