/*
 * Maps a reply whose JSON keys keep their own capitalisation through SerializedName, while the
 * Kotlin properties start in lowercase; amounts arrive as Int, and codes and messages arrive as
 * String.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BalanceResponse(
    @SerializedName("PCodigoLocal") val pCodigoLocal: Any? = null,
    @SerializedName("PPerRut") val pPerRut: Int? = null,
    @SerializedName("PTmoTipmov") val pTmoTipmov: String? = null,
    @SerializedName("VCodigoRespuesta_out") val vCodigoRespuesta_out: String? = null,
    @SerializedName("VMensaje_out") val vMensaje_out: String? = null,
    @SerializedName("VMontoCredito_out") val vMontoCredito_out: Int? = null,
    @SerializedName("VMontoCuota_out") val vMontoCuota_out: Int? = null,
    @SerializedName("VSaldo_out") val vSaldo_out: Int? = null,
    @SerializedName("VSisSistem_out") val vSisSistem_out: String? = null
)
