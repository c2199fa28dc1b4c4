/*
 * Gson maps the "Centros_Educacionales" JSON array to a nullable TipoInstitucion list, null when
 * missing.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CentrosEducacion(
    @SerializedName("Centros_Educacionales")
    val centrosEducacionales: List<TipoInstitucion>? = null
)
