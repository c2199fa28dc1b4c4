/*
 * Consult reply with non-null ok, description, docs and a nested Result, none of which has a
 * default value.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CEConsultResponse(
    @SerializedName("ok") val ok: Boolean,
    @SerializedName("description") val description: String,
    @SerializedName("docs") val docs: String,
    @SerializedName("result") val result: Result
){
    @Keep
    data class Result(
        @SerializedName("per_creeme") val perCreeme: Int
    )
}
