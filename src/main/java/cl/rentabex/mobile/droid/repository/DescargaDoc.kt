/*
 * Gson-mapped payload holding one document id under the key id_documento.
 */
package cl.rentabex.mobile.droid.repository

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DescargaDoc (

   @SerializedName("id_documento") val iddocumento: Int



       )
