/*
 * Holds descripcion and codigo as strings, which Gson maps from the JSON keys of the same names.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TipoInstitucion(
    @field:SerializedName("descripcion")
    var descripcion:String,
    @field:SerializedName("codigo")
    var codigo: String
)
