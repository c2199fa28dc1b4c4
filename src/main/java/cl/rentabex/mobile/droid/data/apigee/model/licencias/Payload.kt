/*
 * Gson model of one file reference, with a name under "FileName" and a location under "URL".
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson matches these keys case-sensitively, so "FileName" and "URL" must keep their exact
 * capitals.
 */
@Keep
data class Payload(
    @SerializedName(value = "FileName")
    val fileName: String,
    @SerializedName(value = "URL")
    val url: String

)
