/*
 * Maps the snake_case keys access_token, expires_in, token_type and refresh_token onto camelCase
 * properties.
 */
package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * expiresIn stays a String and needs parsing before use.
 */
@Keep
data class Token(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_in")
    val expiresIn: String,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("refresh_token")
    val refreshToken: String
) {
}
