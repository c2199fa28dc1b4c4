package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import ed.c_2

/**
 * listaEmpresas itself is non-nullable, but the single empresa inside it may be null.
 */
@Keep
data class EntListarEmpresasByPerRutOutEBM(@c_2("codigo")
                                           val codigo: Int,
                                           @c_2("listaEmpresas")
                                           val listaEmpresas: ListaEmpresas,
                                           @c_2("mensaje")
                                           val mensaje: String)
