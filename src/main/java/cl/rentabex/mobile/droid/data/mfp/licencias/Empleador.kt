/*
 * Gson envelope for a single-employer response, with an ok flag, description and docs strings, and
 * a result parsed as ResultEmpleador.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Empleador(
    @SerializedName("description") val description: String? = null,
    @SerializedName("docs") val docs: String? = null,
    @SerializedName("ok") val ok: Boolean? = null,
    @SerializedName("result") val result: ResultEmpleador? = null
)
