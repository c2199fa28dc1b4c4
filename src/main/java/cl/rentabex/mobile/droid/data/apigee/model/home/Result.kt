/*
 * Holds the status code, success flag, message and MenuItem list nested inside MenuResponse.
 */
package cl.rentabex.mobile.droid.data.apigee.model.home

import androidx.annotation.Keep

@Keep
data class Result(
    val statusCode: Long,
    val success: Boolean,
    val message: String,
    val data: List<MenuItem>
)
