/*
 * Reply to creating a simulation: a status plus an idRsv string that may be null.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseCrearSimulacion (
    @SerializedName("status") var status: StatusSim,
    @SerializedName("idRsv") var idRsv  : String?
)
