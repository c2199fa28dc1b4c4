/*
 * Gson-mapped payload held in CartolaDiariaResponse.result; rutPersona is an Int, while dvPersona
 * and cartola are strings.
 */
package cl.rentabex.mobile.droid.ui.creditos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Result(
    @SerializedName("rutPersona")
    var rutPersona: Int,
    @SerializedName("dvPersona")
    var dvPersona: String,
    @SerializedName("cartola")
    var cartola: String
)
