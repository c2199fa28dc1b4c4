/*
 * Holds one entry, razonSocial and rut, as Gson reads it from ListaEmpresas.empresa.
 */
package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Empresa(@SerializedName("razonSocial")
                   val razonSocial: String,
                   @SerializedName("rut")
                   val rut: String)
