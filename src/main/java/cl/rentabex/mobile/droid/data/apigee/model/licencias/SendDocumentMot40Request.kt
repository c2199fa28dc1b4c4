package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import ed.c_2

/**
 * json defaults to null, so this request can be built with no arguments.
 */
@Keep
data class SendDocumentMot40Request(@c_2("json") val json: JsonRequestMot40? = null)
