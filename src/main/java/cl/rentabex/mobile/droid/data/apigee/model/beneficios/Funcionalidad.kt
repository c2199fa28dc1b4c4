/*
 * Names a campaign's feature by code and name, and either stays null when its JSON key is missing.
 */
package cl.rentabex.mobile.droid.data.apigee.model.beneficios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Funcionalidad(
    @SerializedName("codigo")
    val codigo: String? = null,
    @SerializedName("nombre")
    val nombre: String? = null
)
