/*
 * Describes a campaign button's color and text, both optional strings filled by Gson from JSON.
 */
package cl.rentabex.mobile.droid.data.apigee.model.beneficios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Boton(
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("texto")
    val texto: String? = null
)
