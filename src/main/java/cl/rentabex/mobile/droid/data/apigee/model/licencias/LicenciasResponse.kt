/*
 * Wraps the licenciasMedicas JSON array; Gson builds each element as a LicenciaApi, reusing the
 * mfp package model.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaApi
import com.google.gson.annotations.SerializedName

@Keep
data class LicenciasResponse(
        @SerializedName("licenciasMedicas") val licenciasMedicas: List<LicenciaApi>
)
