/*
 * Maps the "TipoDeCercania" and "Descripcion" JSON keys to two mutable, non-null String
 * properties.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Parentesco(
    @SerializedName("TipoDeCercania")
    var tipoDeCercania: String,
    @SerializedName("Descripcion")
    var descripcion: String
)
