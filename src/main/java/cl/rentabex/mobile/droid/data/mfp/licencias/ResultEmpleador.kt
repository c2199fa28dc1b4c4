/*
 * Reads a single Empresas object under JSON key Empresas, which is null when the key is absent.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResultEmpleador(
    @SerializedName("Empresas") val empresas: Empresas? = null,
)
