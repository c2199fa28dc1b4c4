/*
 * Wraps a JsonRequestMot83 under the JSON key "json" for sending.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DocumentMot83Request(
    @SerializedName("json")
    val json: JsonRequestMot83? = null
)
