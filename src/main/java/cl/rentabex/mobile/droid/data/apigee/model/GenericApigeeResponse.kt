/*
 * Holds ok, description, docs and result, and lacks any SerializedName, so JSON keys must match
 * these property names exactly.
 */
package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep

@Keep
data class GenericApigeeResponse(val ok: Boolean,
                                 val description: String,
                                 val docs: String,
                                 val result: Result)
