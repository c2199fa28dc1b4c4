/*
 * Wraps a Gson-parsed reply whose ok, description and docs fields surround a Result carrying the
 * message list.
 */
package cl.rentabex.mobile.droid.data.mfp.inbox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InboxResponse(
    @SerializedName("ok") var ok: Boolean,
    @SerializedName("description") var description: String,
    @SerializedName("docs") var docs: String,
    @SerializedName("result") var result: Result
)
