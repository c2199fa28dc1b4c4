/*
 * Sends property period under the key periodo; rut and period are Strings, not numbers.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteFileTFRequest(
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("rut")
    val rut: String,
    @SerializedName("periodo")
    val period: String
)
