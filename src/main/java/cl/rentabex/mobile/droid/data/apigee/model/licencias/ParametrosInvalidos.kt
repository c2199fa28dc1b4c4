/*
 * Gson model that pairs a "nombre" value with its "razon", both as non-null strings.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both fields are var, so an instance can be edited in place after parsing.
 */
@Keep
data class ParametrosInvalidos(
    @SerializedName(value = "nombre")
    var nombre : String,
    @SerializedName(value = "razon")
    var razon : String
)
