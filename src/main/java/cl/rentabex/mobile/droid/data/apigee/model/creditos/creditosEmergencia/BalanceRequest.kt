/*
 * Request body that sends one rut under the JSON key "rut"; the rut may be null.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BalanceRequest(
    @SerializedName("rut") val rut: String? = null
)
