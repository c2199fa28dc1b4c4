/*
 * Gson-mapped user data from a provider login, each property read from the JSON key of the same
 * name; @Keep stops shrinking from removing or renaming the members that reflection-based mapping
 * needs.
 */
package cl.rentabex.mobile.droid.ui.login.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginProviderData(
    @SerializedName("uid") val uid: String,
    @SerializedName("email") val email: String,
    @SerializedName("provider") val provider: String,
    @SerializedName("name") val name: String,
    @SerializedName("rut") val rut: String,
    @SerializedName("user_id") val user_id: String,
    @SerializedName("token") val token: String
)
