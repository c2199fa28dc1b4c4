/*
 * Carries a campaign's action as three optional strings that Gson fills from matching JSON keys.
 */
package cl.rentabex.mobile.droid.data.apigee.model.beneficios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Accion(
    @SerializedName("codigo")
    val codigo: String? = null,
    @SerializedName("destino")
    val destino: String? = null,
    @SerializedName("tipo")
    val tipo: String? = null
)
