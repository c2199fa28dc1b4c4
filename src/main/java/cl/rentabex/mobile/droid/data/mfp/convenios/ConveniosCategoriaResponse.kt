/*
 * Gson model that reads a JSON object whose single "result" key holds a ResultConvCat.
 */
package cl.rentabex.mobile.droid.data.mfp.convenios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConveniosCategoriaResponse(
    @SerializedName("result")
    val result: ResultConvCat
)
