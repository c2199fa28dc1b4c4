/*
 * Reads key Detalles_Credito as a list of credits, left null when absent.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MovementsResult(
    @SerializedName("Detalles_Credito") val detalles_Credito: List<DetallesCredito>? = null
)
