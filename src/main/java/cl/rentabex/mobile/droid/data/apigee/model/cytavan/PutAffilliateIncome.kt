/*
 * Request body for submitting income: a bracket id, an accrued average held as a Long, its accrual
 * period, a channel string and the Detalle list.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PutAffilliateIncome(
    @SerializedName("idTramo") val idTramo: Int,
    @SerializedName("promedioDevengado") val promedioDevengado: Long,
    @SerializedName("periodoDevengado") val periodoDevengado: Int,
    @SerializedName("canal") val canal: String,
    @SerializedName("rentas") val rentas : List<Detalle>


)
