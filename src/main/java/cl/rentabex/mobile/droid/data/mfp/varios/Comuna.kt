/*
 * Gson target for one comuna; a missing "codigo" or "descripcion" key leaves that property null.
 */
package cl.rentabex.mobile.droid.data.mfp.varios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Comuna(
    @field:c_2("codigo")
    val codigo: String? = null,
    @field:c_2("descripcion")
    val descripcion: String? = null
)
