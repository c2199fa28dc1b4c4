/*
 * Gson model of a response with a numeric code, a message, a mode and a list of Detalle rows.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * No property has a default, and detalle is a MutableList, so its holder can add or remove rows in
 * place.
 */
@Keep
data class DetalleTramoResponse (

    @SerializedName("codigo")
    val codigo: Int,

    @SerializedName("mensaje")
    val mensaje: String,

    @SerializedName("modo")
    val modo: String,

    @SerializedName("detalle")
    val detalle: MutableList<Detalle>

)
