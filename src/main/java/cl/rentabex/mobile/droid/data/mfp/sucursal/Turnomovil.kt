/*
 * Holds one branch entry parsed by Gson, pairing the JSON "codigo" string with its "url".
 */
package cl.rentabex.mobile.droid.data.mfp.sucursal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Turnomovil(
    @field:SerializedName("codigo")
    val codigo: String,
    @field:SerializedName("url")
    val url: String
)
