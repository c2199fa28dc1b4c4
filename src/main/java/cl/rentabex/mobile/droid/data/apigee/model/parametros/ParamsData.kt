/*
 * One named parameter entry, mapping the JSON keys param_name, param_value and param_view to
 * shorter property names.
 */
package cl.rentabex.mobile.droid.data.apigee.model.parametros

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParamsData(
    @SerializedName("param_name")
    val name: String,
    @SerializedName("param_value")
    val value: String,
    @SerializedName("param_view")
    val view: String
)
