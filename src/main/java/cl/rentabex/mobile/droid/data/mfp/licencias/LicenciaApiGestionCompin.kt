package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import ed.c_2

/**
 * Not Parcelable. fechaDeEnvio is kept as a raw string, never parsed.
 */
@Keep
data class LicenciaApiGestionCompin(
    @c_2("fechaDeEnvio") val fechaDeEnvio: String,
    @c_2("estado") val estado: String
)
