/*
 * Gson model of a products response: an envelope with ok flag, description and docs text, whose
 * result array becomes one Result per entry.
 */
package cl.rentabex.mobile.droid.data.apigee.model.pex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PexProductos(
    @SerializedName("ok")
    val ok: Boolean,
    @SerializedName("description")
    val description: String,
    @SerializedName("docs")
    val docs: String,
    @SerializedName("result")
    val result: List<Result>
) {
    @Keep
    data class Result(
        @SerializedName("comMonto")
        val comMonto: Int,
        @SerializedName("comPago")
        val comPago: String,
        @SerializedName("fecEmision")
        val fecEmision: String,
        @SerializedName("perDigito")
        val perDigito: Int,
        @SerializedName("perRut")
        val perRut: Int,
        @SerializedName("producto")
        val producto: String
    )
}
