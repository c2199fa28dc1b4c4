/*
 * Wraps an optional JsonRequestMot40 under the JSON key json, null by default.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SendDocumentMot40Request(@SerializedName("json") val json: JsonRequestMot40? = null)
