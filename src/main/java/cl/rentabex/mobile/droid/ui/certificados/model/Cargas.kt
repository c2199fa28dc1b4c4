/*
 * Maps the capitalised JSON keys RUT, Nombre, Parentesco and TipoCarga, where rut and parentesco
 * are nested objects that Gson parses into Rut and Parentesco.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Cargas(
    @SerializedName("RUT")
    var rut: Rut,
    @SerializedName("Nombre")
    var nombre: String,
    @SerializedName("Parentesco")
    var parentesco: Parentesco,
    @SerializedName("TipoCarga")
    var tipoCarga: String
)
