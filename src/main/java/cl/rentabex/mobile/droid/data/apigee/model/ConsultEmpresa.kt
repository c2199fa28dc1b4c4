/*
 * Wraps the company-list response, and Gson reads its single top-level JSON key into
 * listaConsultEmpresa.
 */
package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConsultEmpresa(@SerializedName("EntListarEmpresasByPer_RutOutEBM")
                          val listaConsultEmpresa: EntListarEmpresasByPerRutOutEBM)
