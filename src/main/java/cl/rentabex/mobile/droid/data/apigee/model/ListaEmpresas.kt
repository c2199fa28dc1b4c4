/*
 * Wraps the empresa key, and the Empresa is nullable, so a missing key leaves it null.
 */
package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ListaEmpresas(@SerializedName("empresa")
                         val empresa: Empresa?)
