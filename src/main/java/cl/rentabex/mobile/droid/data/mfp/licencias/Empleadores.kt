/*
 * Same envelope shape as Empleador, except that result is parsed as ResultEmpleadores; each field
 * stays null when its key is absent.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Empleadores(
    @SerializedName("description") val description: String? = null,
    @SerializedName("docs") val docs: String? = null,
    @SerializedName("ok") val ok: Boolean? = null,
    @SerializedName("result") val result: ResultEmpleadores? = null
)
