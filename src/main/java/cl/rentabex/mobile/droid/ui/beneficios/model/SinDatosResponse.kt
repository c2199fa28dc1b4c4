/*
 * Gson model pairing a plain status string with a nested ResultNoData result object.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SinDatosResponse(
    @SerializedName("status")
    val status : String,
    @SerializedName("result")
    var result: ResultNoData
)
