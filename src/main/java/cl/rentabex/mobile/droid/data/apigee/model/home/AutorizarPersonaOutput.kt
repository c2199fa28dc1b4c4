/*
 * Holds the outcome from JSON key EjecucionExitosa, typed as a String, not a Boolean.
 */
package cl.rentabex.mobile.droid.data.apigee.model.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AutorizarPersonaOutput(
    @SerializedName("EjecucionExitosa")
    val ejecucionExitosa: String
)
