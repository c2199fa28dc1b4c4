/*
 * Wraps the renta key as a nullable List of Renta, so callers must handle null before iterating.
 */
package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ListaRentas(@SerializedName("renta")
                       val renta: List<Renta>?)
