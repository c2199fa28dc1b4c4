/*
 * Carries codigo and mensaje next to listaEmpresas, and its ListaEmpresas wrapper holds a single
 * nullable Empresa rather than a list.
 */
package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A caller reaches an Empresa through ConsultEmpresa, then listaEmpresas, then empresa, and must
 * check that last step for null.
 */
@Keep
data class EntListarEmpresasByPerRutOutEBM(@SerializedName("codigo")
                                           val codigo: Int,
                                           @SerializedName("listaEmpresas")
                                           val listaEmpresas: ListaEmpresas,
                                           @SerializedName("mensaje")
                                           val mensaje: String)
