package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import ed.c_2

/**
 * This has the same codigo/mensaje/payload shape as PendingDocsResponse, but payload is a
 * PayloadSendDoc.
 */
@Keep
data class SendDocumentResponse(@c_2("codigo") val codigo: Int,
                                @c_2("mensaje") val mensaje: String,
                                @c_2("payload") val payload: PayloadSendDoc)
