/*
 * Wraps the JSON key "zonas" as a list of ZonaTuristica, null when absent.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CentrosTuristicoResponse(
    @SerializedName("zonas") val zonas: List<ZonaTuristica>? = null
)
