/*
 * Gson model for a coupon-registration reply that carries only a nested Status object.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseRegistroCuponCreado (
    @SerializedName("status")
    var status: Status
    )
