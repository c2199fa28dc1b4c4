/*
 * Gson model of one period entry that carries its nested Value list.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Properties are non-null Kotlin types, but Gson does not check nullability, so a missing key can
 * still leave null here.
 */
@Keep
data class Tramo(
    @SerializedName("periodo")
    val periodo: String,
    @SerializedName("estado")
    val estado: String,
    @SerializedName("accion")
    val accion: String,
    @SerializedName("folio")
    val folio: String,
    @SerializedName("sucursal")
    val sucursal: String,
    @SerializedName("value")
    val value: List<Value>
)
