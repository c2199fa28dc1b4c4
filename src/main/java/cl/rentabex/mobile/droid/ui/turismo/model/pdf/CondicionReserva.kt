/*
 * One reservation condition: a nombre paired with a data string, both required at construction.
 */
package cl.rentabex.mobile.droid.ui.turismo.model.pdf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CondicionReserva(
    @SerializedName("nombre")
    var nombre: String,
    @SerializedName("data")
    var data: String
)
