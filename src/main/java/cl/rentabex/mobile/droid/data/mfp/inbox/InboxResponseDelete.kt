/*
 * Same envelope as InboxResponse, but its result field is parsed as ResultDelete, whose data list
 * holds InboxDelete entries.
 */
package cl.rentabex.mobile.droid.data.mfp.inbox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InboxResponseDelete(
    @SerializedName("ok") var ok: Boolean,
    @SerializedName("description") var description: String,
    @SerializedName("docs") var docs: String,
    @SerializedName("result") var result: ResultDelete
)
