package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import ed.c_2

@Keep
data class ConsultEmpresa(@c_2("EntListarEmpresasByPer_RutOutEBM")
                          val listaConsultEmpresa: EntListarEmpresasByPerRutOutEBM)
