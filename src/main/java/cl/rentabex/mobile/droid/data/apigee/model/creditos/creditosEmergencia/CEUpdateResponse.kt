/*
 * Gson fills this reply from JSON with a success flag, a description and a docs string, each under
 * its annotated key.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CEUpdateResponse(
    @SerializedName("ok") val ok: Boolean,
    @SerializedName("description") val description: String,
    @SerializedName("docs") val docs: String
)
