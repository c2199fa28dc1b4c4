/*
 * Wraps the tramo status response, and Gson reads its single top-level key into a ConsultTramo.
 */
package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ListConsultaTramo(@SerializedName("EntObtenerEstadoPorRutPerOutEBM")
                             val listaConsultTramo: ConsultTramo)
