/*
 * Same ok, description and docs envelope, for replies whose result is a ResultSimple with status
 * and message but no data.
 */
package cl.rentabex.mobile.droid.data.mfp.inbox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InboxResponseSimple(
    @SerializedName("ok") var ok: Boolean,
    @SerializedName("description") var description: String,
    @SerializedName("docs") var docs: String,
    @SerializedName("result") var result: ResultSimple
)
