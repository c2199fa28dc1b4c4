/*
 * Request that records a created coupon against the affiliate's mail address.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * cupon is sent as one string, not as a coupon object.
 */
@Keep
data class RequestRegistroCuponCreado(
    @SerializedName("mailAfiliado")
    var mailAfiliado :String,
    @SerializedName("cupon")
    var cupon :String
)
