/*
 * Carries a search reply parsed by Gson: a status, the lodging-unit validations and the matching
 * centers, each bound to its JSON key.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseBusqueda(
    @SerializedName("status"                    ) var status                    : Status,
    @SerializedName("validacionUnidadAlojamiento") var validacionUnidadAlojamiento: List<ValidacionUnidadAlojamiento>,
    @SerializedName("centros"                   ) var centros                   : List<Centros>
)
