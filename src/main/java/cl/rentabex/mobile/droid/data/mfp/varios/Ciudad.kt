/*
 * Gson target for one city; a missing "codigo" or "descripcion" key leaves that property at its
 * null default.
 */
package cl.rentabex.mobile.droid.data.mfp.varios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Ciudad(
    @field:c_2("codigo")
    val codigo: String? = null,
    @field:c_2("descripcion")
    val descripcion: String? = null
)
