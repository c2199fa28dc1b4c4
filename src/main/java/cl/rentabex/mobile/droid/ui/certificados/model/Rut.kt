/*
 * Holds numero and digitoVerificador as strings, which Gson reads from the capitalized JSON keys
 * Numero and DigitoVerificador.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Rut (
        @field:SerializedName(value = "Numero")
        var numero : String,
        @field:SerializedName(value = "DigitoVerificador")
        var digitoVerificador : String
)
