package cl.rentabex.mobile.droid.data.mfp.inbox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One message removed by the delete call: the id of the message that was deleted.
 */
@Keep
data class InboxDelete(
    @SerializedName("id") val id: String
)
