/*
 * Request body for the consult call; canal, rut and usuario are all required non-null values with
 * no defaults.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CEConsultRequest(
    @SerializedName("canal") val canal: Int,
    @SerializedName("rut") val rut: String,
    @SerializedName("usuario") val usuario: String,
)
