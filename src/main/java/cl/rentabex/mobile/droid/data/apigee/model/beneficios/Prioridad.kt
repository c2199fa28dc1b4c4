/*
 * Gives a campaign's priority as an optional code and name pair, parsed by Gson from JSON.
 */
package cl.rentabex.mobile.droid.data.apigee.model.beneficios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Prioridad(
    @SerializedName("codigo")
    val codigo: String? = null,
    @SerializedName("nombre")
    val nombre: String? = null
)
