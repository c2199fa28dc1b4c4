/*
 * Carries a fetched incomes result: a code, the ListaRentas payload, a message and the period
 * text; no field is nullable or defaulted.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EntObtenerRentasPorRutPerOutEBM constructor(
    @SerializedName("codigo")
    val codigo: Int,
    @SerializedName("listaRentas")
    val listaRentas: ListaRentas,
    @SerializedName("mensaje")
    val mensaje: String,
    @SerializedName("rentasPeriodo")
    val rentasPeriodo: String
)
