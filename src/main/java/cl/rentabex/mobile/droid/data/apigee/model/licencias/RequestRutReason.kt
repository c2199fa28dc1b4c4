/*
 * Wraps a code, a message and the JSON payload array, exposed here as payloadRequest.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Data-class equality and hashing compare this array by reference, not element by element.
 */
@Keep
data class RequestRutReason(@SerializedName("codigo") val codigo: Int,
                            @SerializedName("mensaje") val mensaje: String,
                            @SerializedName("payload") val payloadRequest: Array<PayloadRequest>)
