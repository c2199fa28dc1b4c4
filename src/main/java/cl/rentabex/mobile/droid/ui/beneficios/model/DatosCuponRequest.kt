/*
 * Carries the campaign and coupon ids that Gson writes under the idCampana and idCupon JSON keys.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DatosCuponRequest (
    @SerializedName("idCampana") var idCampana : Int,
    @SerializedName("idCupon") var idCupon : Int,
)
