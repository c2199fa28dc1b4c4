/*
 * Innermost session payload, which Gson reads from the keys codigo, msg and active_login inside a
 * SessionResult.
 */
package cl.rentabex.mobile.droid.data.apigee.model.sesion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SessionData(
    @SerializedName("codigo")
    val codigo: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("active_login")
    val active_login: Boolean
)
