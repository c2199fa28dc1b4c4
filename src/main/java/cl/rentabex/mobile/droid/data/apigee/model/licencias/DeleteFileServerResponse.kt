/*
 * Reply Gson parses into an Int codigo plus mensaje and payload strings, none declared nullable.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteFileServerResponse(
    @SerializedName("codigo")  val codigo: Int,
    @SerializedName("mensaje") val mensaje: String,
    @SerializedName("payload") val payload: String
)
