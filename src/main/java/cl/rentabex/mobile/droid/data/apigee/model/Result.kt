/*
 * With no SerializedName, JSON keys must match these property names exactly.
 */
package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep

@Keep
data class Result(
    val statusCode: Long,
    val success: Boolean,
    val message: String
)
