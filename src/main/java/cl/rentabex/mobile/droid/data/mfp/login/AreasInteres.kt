/*
 * Wraps the JSON array under the key areaInteres, which Gson parses into AreaInteres items.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AreasInteres(
    @SerializedName("areaInteres") val areaInteres: List<AreaInteres>
)
