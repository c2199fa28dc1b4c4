/*
 * Wraps the reply to a submitted rating, whose result is read untyped.
 */
package cl.rentabex.mobile.droid.ui.evaluanos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EvaluacionResponse(
    @SerializedName("result") val result: Any,
)
