/*
 * Wraps one Empresa under the "empresa" key, which stays null if the key is missing.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Empresas(
    @SerializedName("empresa") val empresa: Empresa? = null
)
