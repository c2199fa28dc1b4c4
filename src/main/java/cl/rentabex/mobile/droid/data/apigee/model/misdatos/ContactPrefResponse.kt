/*
 * Gson model of a contact-preference reply carrying only the EjecucionExitosa value, as a String.
 */
package cl.rentabex.mobile.droid.data.apigee.model.misdatos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContactPrefResponse(
    @SerializedName("EjecucionExitosa")
    val EjecucionExitosa: String,
)
