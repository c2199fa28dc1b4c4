/*
 * Uses the same Empresas key as ResultEmpleador, but parses it as a ListaEmpresas wrapper around a
 * list.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResultEmpleadores(
    @SerializedName("Empresas") val empresas: ListaEmpresas? = null,
)
