/*
 * Mail-sending request body: the affiliate's address and name, a co-payment and an optional coupon
 * list.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.coupon.Copayment
import app.coupon.CouponDetails

/**
 * Keep stops shrinking from renaming these fields, which Gson reads by reflection.
 */
@Keep
data class EnviomailRequestCajaEscolar(
    @SerializedName("mailAfiliado")
    var mailAfiliado :String,
    @SerializedName("nombreAfiliado")
    var nombreAfiliado : String,
    @SerializedName("copago")
    var copago : Copayment,
    @SerializedName("cupones")
    var cupones : List<CouponDetails>?
)
