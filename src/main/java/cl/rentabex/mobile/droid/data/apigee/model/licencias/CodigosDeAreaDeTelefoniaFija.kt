/*
 * Holds one area-code entry, read from the codigo key as an Int.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CodigosDeAreaDeTelefoniaFija(
    @SerializedName("codigo")
    val codigo: Int
)
