/*
 * Wraps the list of area-code entries that Gson reads from the codigosDeAreaDeTelefoniaFija key.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CodigoAreaResponse(
    @SerializedName("codigosDeAreaDeTelefoniaFija")
    val codigosDeAreaDeTelefoniaFija: List<CodigosDeAreaDeTelefoniaFija>
)
