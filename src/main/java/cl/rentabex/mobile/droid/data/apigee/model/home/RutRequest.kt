/*
 * Request body whose only field is the rut string.
 */
package cl.rentabex.mobile.droid.data.apigee.model.home

import androidx.annotation.Keep

@Keep
data class RutRequest(
    val rut: String
)
