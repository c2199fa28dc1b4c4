/*
 * Properties here are non-null, unlike ConsultaCargasResponse, and value is a MutableList that
 * holders can change.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConsultaTramosResponse(
    @SerializedName("codigo")
    val codigo: Int,
    @SerializedName("mensaje")
    val mensaje: String,
    @SerializedName("value")
    val value: MutableList<Tramo>
)
