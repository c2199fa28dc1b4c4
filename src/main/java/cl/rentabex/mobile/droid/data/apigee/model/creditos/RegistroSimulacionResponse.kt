/*
 * Holds the two values Gson reads from a JSON reply: the ok flag and the description text.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RegistroSimulacionResponse(
    @SerializedName("ok")
    val ok: Boolean,
    @SerializedName("description")
    val description: String,
)
