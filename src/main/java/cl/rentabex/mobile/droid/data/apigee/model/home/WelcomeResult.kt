/*
 * Models the result object inside WelcomeMessageResponse, where the JSON key data is read into
 * welcomeData, so the Kotlin and wire names differ.
 */
package cl.rentabex.mobile.droid.data.apigee.model.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WelcomeResult(
    @SerializedName("data")
    val welcomeData: WelcomeData? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("statusCode")
    val statusCode: Int? = null,
    @SerializedName("success")
    val success: Boolean? = null
)
