/*
 * Holds the welcome content that Gson reads from JSON, reached through WelcomeResult's data key,
 * with every field nullable and null by default.
 */
package cl.rentabex.mobile.droid.data.apigee.model.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WelcomeData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("imagen")
    val imagen: String? = null,
    @SerializedName("subtitulo")
    val subtitulo: String? = null,
    @SerializedName("titulo")
    val titulo: String? = null
)
