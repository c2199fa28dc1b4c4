/*
 * Wraps the JSON "ciudades" array into a mutable list of Ciudad for Gson parsing.
 */
package cl.rentabex.mobile.droid.data.mfp.varios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Ciudades(
    @field:c_2("ciudades")
    val ciudades: MutableList<Ciudad>
)
