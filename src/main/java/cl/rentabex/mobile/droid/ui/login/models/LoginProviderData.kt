package cl.rentabex.mobile.droid.ui.login.models

import androidx.annotation.Keep
import ed.c_2

/**
 * Keep stops shrinking from removing or renaming this class and its fields. Each field is tied to
 * the key in its annotation.
 */
@Keep
data class LoginProviderData(
    @c_2("uid") val uid: String,
    @c_2("email") val email: String,
    @c_2("provider") val provider: String,
    @c_2("name") val name: String,
    @c_2("rut") val rut: String,
    @c_2("user_id") val user_id: String,
    @c_2("token") val token: String
)
