/*
 * Wraps a mutable list of Detalle entries, serialized under the JSON key renta.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ListaRentas(

    @SerializedName("renta") val renta : MutableList<Detalle>
)
