/*
 * Carries a reply's numeric code, message text and Payload, filled in from JSON by Gson.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PendingDocsResponse(@SerializedName("codigo") val codigo: Int,
                               @SerializedName("mensaje") val mensaje: String,
                               @SerializedName("payload") val payload: Payload)
