/*
 * Gson wrapper that exposes a response's "result" object as ResultCat.
 */
package cl.rentabex.mobile.droid.data.mfp.convenios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CategoriasResponse(
    @SerializedName("result") val result: ResultCat
)
