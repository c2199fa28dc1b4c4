/*
 * Gson-mapped provider login response, holding a top-level token and the user's LoginProviderData
 * nested under "data".
 */
package cl.rentabex.mobile.droid.ui.login.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginProviderResponse(
    @SerializedName("token") val token: String,
    @SerializedName("data") val data: LoginProviderData
)
