/*
 * Carries codigo, mensaje and rentasPeriodo next to listaRentas, whose ListaRentas wrapper holds a
 * nullable List of Renta.
 */
package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * rentasPeriodo stays a raw String here, so any parsing of its content is left to callers.
 */
@Keep
data class EntObtenerRentasPorRutPerOutEBM(@SerializedName("codigo")
                                           val codigo: Int,
                                           @SerializedName("listaRentas")
                                           val listaRentas: ListaRentas,
                                           @SerializedName("mensaje")
                                           val mensaje: String,
                                           @SerializedName("rentasPeriodo")
                                           val rentasPeriodo: String)
