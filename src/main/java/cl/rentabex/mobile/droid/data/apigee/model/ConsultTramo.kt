/*
 * Holds the estado, codigo and mensaje fields that Gson reads from the object nested under
 * ListConsultaTramo's key.
 */
package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConsultTramo(@SerializedName("estado")
                        val estado: String,
                        @SerializedName("codigo")
                        val codigo: Int,
                        @SerializedName("mensaje")
                        val mensaje: String)
