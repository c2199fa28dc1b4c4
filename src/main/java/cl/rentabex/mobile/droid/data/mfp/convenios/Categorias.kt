/*
 * Gson model for one category object, its fields mapped from the JSON keys named in each
 * annotation.
 */
package cl.rentabex.mobile.droid.data.mfp.convenios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Categorias(
    @SerializedName("id") val id: String,
    @SerializedName("nombre") val nombre: String,
    @SerializedName("url_icono") val url_icono: String,
    @SerializedName("url_pin") val url_pin: String,
    @SerializedName("visible") val visible: Boolean
)
