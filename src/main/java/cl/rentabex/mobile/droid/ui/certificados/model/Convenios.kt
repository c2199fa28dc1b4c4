/*
 * Gson reads the "Convenios" JSON array into a nullable Centro list.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Convenios(
    @SerializedName("Convenios")
    val convenios: List<Centro>? = null
)
