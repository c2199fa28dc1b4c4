/*
 * Gson-mapped reply to the daily statement call; ok is a String, not a Boolean, and result carries
 * the nested Result.
 */
package cl.rentabex.mobile.droid.ui.creditos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CartolaDiariaResponse (
    @SerializedName("ok")
    var ok: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("docs")
    var docs: String,
    @SerializedName("result")
    var result: Result

)
