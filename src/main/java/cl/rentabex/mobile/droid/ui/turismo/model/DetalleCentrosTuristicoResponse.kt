/*
 * Wraps the JSON key centros as a list of CentroTuristico, left null when the key is absent.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DetalleCentrosTuristicoResponse(
    @SerializedName("centros") val centros: List<CentroTuristico>? = null
)
