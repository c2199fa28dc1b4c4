/*
 * Wraps the rentas response, and Gson reads its single top-level JSON key into listaConsultRentas.
 */
package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConsultRentas(@SerializedName("EntObtenerRentasPorRutPerOutEBM")
                         val listaConsultRentas: EntObtenerRentasPorRutPerOutEBM)
