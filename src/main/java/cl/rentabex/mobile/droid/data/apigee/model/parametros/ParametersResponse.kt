/*
 * Outer envelope of a parameters reply; result holds the parameter list in ParamsResult.
 */
package cl.rentabex.mobile.droid.data.apigee.model.parametros

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * With no defaults, Gson sets the fields reflectively and skips the constructor.
 */
@Keep
data class ParametersResponse(
    @SerializedName("description")
    val description: String,
    @SerializedName("docs")
    val docs: String,
    @SerializedName("ok")
    val ok: Boolean,
    @SerializedName("result")
    val result: ParamsResult
)
