/*
 * Process status body; the three fields are kept as raw strings, with null when the key is
 * missing.
 */
package cl.rentabex.mobile.droid.data.apigee.model.processdata

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Result(
    @SerializedName("inProcess")
    val inProcess: String? = null,
    @SerializedName("process")
    val process: String? = null,
    @SerializedName("status")
    val status: String? = null
)
