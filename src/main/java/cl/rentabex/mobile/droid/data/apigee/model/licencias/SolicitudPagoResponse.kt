/*
 * Holds the payment-request result read from the capitalized JSON key "EjecucionExitosa".
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SolicitudPagoResponse(
    @SerializedName("EjecucionExitosa")
    val EjecucionExitosa: String
) {
    /**
     * Without this JvmName, both properties would compile to getEjecucionExitosa and their
     * signatures would clash.
     */
    @get:JvmName("ejecucionExitosa")
    val ejecucionExitosa: String get() = EjecucionExitosa
}
