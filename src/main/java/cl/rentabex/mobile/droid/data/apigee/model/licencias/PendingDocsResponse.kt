package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import ed.c_2

@Keep
data class PendingDocsResponse(@c_2("codigo") val codigo: Int,
                               @c_2("mensaje") val mensaje: String,
                               @c_2("payload") val payload: Payload)
