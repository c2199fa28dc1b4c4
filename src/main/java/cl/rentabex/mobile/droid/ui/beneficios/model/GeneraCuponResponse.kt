/*
 * Coupon-generation reply: a status, the coupon data read from key respuesta, and an error list.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson leaves absent keys null despite these non-null types.
 */
@Keep
data class GeneraCuponResponse(
    @SerializedName("estado")
    var estado: String,
    @SerializedName("respuesta")
    var datosCupon: DatosCupon,
    @SerializedName("errores")
    var errores: List<Errores>
) : java.io.Serializable
