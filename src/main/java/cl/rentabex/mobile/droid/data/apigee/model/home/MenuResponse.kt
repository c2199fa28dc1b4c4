/*
 * Top-level menu response whose result field holds the status and the MenuItem list.
 */
package cl.rentabex.mobile.droid.data.apigee.model.home

import androidx.annotation.Keep

@Keep
data class MenuResponse(
    val ok: Boolean,
    val description: String,
    val docs: String,
    val result: Result
)
