/*
 * Holds one cuota entry parsed by Gson from the annotated keys. numero and montoCuota arrive as
 * Int, while both payment dates stay as unparsed strings.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LicenciaApiCuota(
    @SerializedName("numero") val numero: Int,
    @SerializedName("folioPreImpreso") val folioPreImpreso: String,
    @SerializedName("montoCuota") val montoCuota: Int,
    @SerializedName("estado") val estado: String,
    @SerializedName("fechaDePagoSIL") val fechaDePagoSIL: String,
    @SerializedName("fechaDePagoEfectiva") val fechaDePagoEfectiva: String
)
