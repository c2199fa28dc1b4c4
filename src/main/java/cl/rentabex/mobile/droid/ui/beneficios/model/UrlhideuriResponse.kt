/*
 * Gson model that reads a single result_url string from a JSON reply.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UrlhideuriResponse (
    @SerializedName("result_url")
    var result_url: String,
)
