/*
 * Gson-parsed reply pairing a status string with a result list that may be null.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeneficioConveniosResponse (
    @SerializedName("status") val status:String,
    @SerializedName("result") var result:List<Result>?
)
