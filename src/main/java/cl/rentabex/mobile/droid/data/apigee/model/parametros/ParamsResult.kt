/*
 * Inner parameters result: the data list of ParamsData, with message, statusCode and success.
 */
package cl.rentabex.mobile.droid.data.apigee.model.parametros

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from stripping the members that Gson reads by reflection.
 */
@Keep
data class ParamsResult(
    @SerializedName("data")
    val paramsData: List<ParamsData>,
    @SerializedName("message")
    val message: String,
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("success")
    val success: Boolean
)
