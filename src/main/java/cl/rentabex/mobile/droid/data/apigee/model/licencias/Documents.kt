/*
 * JSON document set holding a required array of Others under the key otros.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Documents(
    @SerializedName("otros") val otros : Array<Others>
)
