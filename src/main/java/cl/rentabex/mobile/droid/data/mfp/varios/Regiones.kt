/*
 * Wraps the JSON "regiones" array into a mutable list of Region for Gson.
 */
package cl.rentabex.mobile.droid.data.mfp.varios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Regiones(
    @field:c_2("regiones")
    val regiones: MutableList<Region>
)
