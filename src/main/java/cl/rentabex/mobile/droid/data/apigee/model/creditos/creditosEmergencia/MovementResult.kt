/*
 * Reads key Detalles_Credito as one credit; MovementsResult reads it as a list.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MovementResult(
    @SerializedName("Detalles_Credito") val detalles_Credito: DetallesCredito? = null
)
