/*
 * One row of SolicitudMot83.subFormValues, mapped to its JSON keys through SerializedName; all
 * fields are nullable and default to null.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubFormValueMot83(
    @SerializedName("rutEmpresa")
    val rutEmpresa: String? = null,
    @SerializedName("anioDeclaracion")
    val anioDeclaracion: Int? = null,
    @SerializedName("tipoContrato")
    val tipoContrato: String? = null,
    @SerializedName("folioMenuAndes")
    val folioMenuAndes: String? = null
)
