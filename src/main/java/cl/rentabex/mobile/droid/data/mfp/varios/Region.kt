/*
 * Gson target for one region; each missing key leaves its property at the null default.
 */
package cl.rentabex.mobile.droid.data.mfp.varios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Region(
    @field:c_2("codigo")
    val codigo: String? = null,
    @field:c_2("descripcion")
    val descripcion: String? = null
)
