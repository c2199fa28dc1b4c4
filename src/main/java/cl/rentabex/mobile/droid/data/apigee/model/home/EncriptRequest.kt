/*
 * Request body carrying one string field, valueParam.
 */
package cl.rentabex.mobile.droid.data.apigee.model.home

import androidx.annotation.Keep

@Keep
data class EncriptRequest(
    val valueParam: String
)
