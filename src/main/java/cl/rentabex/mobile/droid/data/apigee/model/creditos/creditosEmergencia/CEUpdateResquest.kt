/*
 * Gson turns this request into JSON, writing each of the six fields under the key in its
 * annotation rather than its Kotlin name, so perCreeme goes out as per_creeme.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CEUpdateResquest(
    @SerializedName("canal") val canal: Int,
    @SerializedName("codigo") val codigo: String,
    @SerializedName("mensaje") val mensaje: String,
    @SerializedName("per_creeme") val perCreeme: String,
    @SerializedName("rut") val rut: String,
    @SerializedName("usuario") val usuario: String
)
