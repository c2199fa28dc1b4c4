/*
 * Gson model that pairs a request id under "idSolicitd" with a ticket number under
 * "numero_Ticket".
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayloadSendDoc(
    @SerializedName(value = "idSolicitd")
    val idSolicitd: Int,
    @SerializedName(value = "numero_Ticket")
    val numeroTicket: String
)
