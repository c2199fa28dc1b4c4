/*
 * Holds the nested result of an account movements response: a person identifier pair and a cartola
 * string.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor. Gson uses it, and missing
 * keys stay null.
 */
@Keep
data class MovementsResult(
    @SerializedName("rutPersona")
    val rutPersona: Int? = null,

    @SerializedName("dvPersona")
    val dvPersona: String? = null,

    @SerializedName("cartola")
    val cartola: String? = null
)
