/*
 * Gson-mapped pair of strings read from the keys Numero and DigitoVerificador; @Keep stops
 * shrinking from renaming them.
 */
package cl.rentabex.mobile.droid.repository

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RutDetalle (

   @SerializedName("Numero") val numero: String,
   @SerializedName("DigitoVerificador") val digitoV: String


       )
