/*
 * Gson model holding estadoSalida and a description read from the capitalised JSON key
 * Description.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResultNoData (
    @SerializedName("estadoSalida")
    val estadoSalida : String,
    @SerializedName("Description")
    var description : String,
    )
