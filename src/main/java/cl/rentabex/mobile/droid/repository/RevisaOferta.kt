/*
 * Gson-mapped pair of a string id_solicitud and an integer id_oferta, kept by @Keep.
 */
package cl.rentabex.mobile.droid.repository

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RevisaOferta (

   @SerializedName("id_solicitud") val idsolicitud: String,
   @SerializedName("id_oferta") val idoferta: Int


       )
