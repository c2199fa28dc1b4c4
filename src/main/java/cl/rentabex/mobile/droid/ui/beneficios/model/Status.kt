/*
 * Gson model for a status block: a numeric codigo plus two message strings, mensaje and
 * nativeMensaje.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Status (
    @SerializedName("codigo")
    var codigo: Int,
    @SerializedName("mensaje")
    var mensaje: String,
    @SerializedName("nativeMensaje")
    var nativeMensaje: String,
)
