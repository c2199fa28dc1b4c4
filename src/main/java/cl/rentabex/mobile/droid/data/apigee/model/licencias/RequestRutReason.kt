package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import ed.c_2

/**
 * The "payload" key maps to payloadRequest. Data-class equality compares this Array by reference,
 * not by contents.
 */
@Keep
data class RequestRutReason(@c_2("codigo") val codigo: Int,
                            @c_2("mensaje") val mensaje: String,
                            @c_2("payload") val payloadRequest: Array<PayloadRequest>)
