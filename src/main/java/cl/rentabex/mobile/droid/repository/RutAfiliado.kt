/*
 * Gson-mapped pair of strings under rut_afiliado and tipo_consulta; @Keep stops shrinking from
 * renaming them.
 */
package cl.rentabex.mobile.droid.repository

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RutAfiliado (

   @SerializedName("rut_afiliado") val rutAfiliado: String,
   @SerializedName("tipo_consulta") val tipoConsulta: String


       )
