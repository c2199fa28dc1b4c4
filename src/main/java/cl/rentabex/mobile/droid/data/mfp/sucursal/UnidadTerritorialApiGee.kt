/*
 * Maps a JSON object to an integer "codigo" and its "descripcion" text, filled by Gson.
 */
package cl.rentabex.mobile.droid.data.mfp.sucursal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnidadTerritorialApiGee(
    @field:SerializedName("codigo")
    val codigo: Int,
    @field:SerializedName("descripcion")
    val descripcion: String
)
