/*
 * Gson model of a branch address, nested in SucursalApiGee: a calleYNumero string plus four
 * UnidadTerritorialApiGee objects for region, ciudad, comuna and zona.
 */
package cl.rentabex.mobile.droid.data.mfp.sucursal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DireccionApiGee(
    @SerializedName("calleYNumero") val calleYNumero: String,
    @SerializedName("region") val region: UnidadTerritorialApiGee,
    @SerializedName("ciudad") val ciudad: UnidadTerritorialApiGee,
    @SerializedName("comuna") val comuna: UnidadTerritorialApiGee,
    @SerializedName("zona") val zona: UnidadTerritorialApiGee
)
