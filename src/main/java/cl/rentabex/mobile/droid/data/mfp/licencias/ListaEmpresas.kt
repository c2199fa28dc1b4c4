/*
 * Wraps the list under JSON key empresa, which is left null when the key is missing.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ListaEmpresas(
    @SerializedName("empresa") val empresa: List<Empresa>? = null,
)
