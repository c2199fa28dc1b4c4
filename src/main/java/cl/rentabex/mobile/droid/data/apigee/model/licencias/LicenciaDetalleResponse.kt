/*
 * Wraps the licenciaMedica JSON object, which Gson maps directly into the LicenciaDetalleApi model
 * from the mfp package.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi
import com.google.gson.annotations.SerializedName

@Keep
data class LicenciaDetalleResponse(
        @SerializedName("licenciaMedica") val licenciaMedica: LicenciaDetalleApi
)
