/*
 * Holds a cost center's numeric code and its description as read by Gson; either is null when its
 * key is absent.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CentroCostos(
    @SerializedName("codigo") val codigo: Int? = null,
    @SerializedName("descripcion") val descripcion: String? = null
)
