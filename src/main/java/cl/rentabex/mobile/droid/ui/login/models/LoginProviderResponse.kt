package cl.rentabex.mobile.droid.ui.login.models

import androidx.annotation.Keep
import ed.c_2

/**
 * Kept from shrinking like LoginProviderData; the nested data object uses that class.
 */
@Keep
data class LoginProviderResponse(
    @c_2("token") val token: String,
    @c_2("data") val data: LoginProviderData
)
