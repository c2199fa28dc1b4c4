/*
 * Carries a reply's numeric code, message text and PayloadSendDoc, parsed from JSON by Gson.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SendDocumentResponse(@SerializedName("codigo") val codigo: Int,
                                @SerializedName("mensaje") val mensaje: String,
                                @SerializedName("payload") val payload: PayloadSendDoc)
