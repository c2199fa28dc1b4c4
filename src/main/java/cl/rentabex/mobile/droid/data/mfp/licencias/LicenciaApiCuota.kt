package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import ed.c_2

/**
 * Not Parcelable, unlike LicenciaApi. Both dates stay raw strings.
 */
@Keep
data class LicenciaApiCuota(
    @c_2("numero") val numero: Int,
    @c_2("folioPreImpreso") val folioPreImpreso: String,
    @c_2("montoCuota") val montoCuota: Int,
    @c_2("estado") val estado: String,
    @c_2("fechaDePagoSIL") val fechaDePagoSIL: String,
    @c_2("fechaDePagoEfectiva") val fechaDePagoEfectiva: String
)
