/*
 * Gson-mapped record whose properties are non-null, yet Gson can leave them null for missing keys.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Empleador(
    @SerializedName("rutNumero")
    var rutNumero: Int,
    @SerializedName("rutDv")
    var rutDv: String,
    @SerializedName("razonSocial")
    var razonSocial: String
)
