/*
 * Reply carrying the search filters, plus the same Status type the search reply uses.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseFiltrosBusqueda(
    @SerializedName("status") var status: Status
    ,
    @SerializedName("filtrosBusqueda") var filtrosBusqueda: FiltrosBusqueda

)
