/*
 * Gson model holding the optional tipoAfiliado string from a JSON result object.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TipoAfiliado(
    @SerializedName("tipoAfiliado") val tipoAfiliado: String? = null
)
