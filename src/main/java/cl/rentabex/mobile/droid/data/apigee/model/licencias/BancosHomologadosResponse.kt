/*
 * Wraps the BancoHomologado list that Gson reads from the key bancosHomologados, and unlike the
 * welcome models it has no default.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import cl.rentabex.mobile.droid.data.apigee.model.licencias.BancoHomologado
import com.google.gson.annotations.SerializedName

@Keep
data class BancosHomologadosResponse(
    @SerializedName("bancosHomologados")
    val bancosHomologados: List<BancoHomologado>
)
