/*
 * Wraps the JSON "comunas" array as a mutable list of Comuna.
 */
package cl.rentabex.mobile.droid.data.mfp.varios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Comunas(
    @field:c_2("comunas")
    val comunas: MutableList<Comuna>
)
