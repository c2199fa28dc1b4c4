/*
 * Gson model that reads a JSON object whose single "result" key holds a ResultConvUbic.
 */
package cl.rentabex.mobile.droid.data.mfp.convenios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConveniosUbicacionResponse(
    @SerializedName("result")
    val result: ResultConvUbic
)
