/*
 * Request body naming a file and a rut, serialized by Gson under the keys fileName and rut.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteFileServerRequest(
    @SerializedName("fileName") val fileName: String,
    @SerializedName("rut") val rut: String
)
