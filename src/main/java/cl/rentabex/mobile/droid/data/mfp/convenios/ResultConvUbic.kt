package cl.rentabex.mobile.droid.data.mfp.convenios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The "result" object of the agreements within a radius of a point answer: its list under "data".
 */
@Keep
data class ResultConvUbic(
    @SerializedName("data") val data: List<ConvUbicacion>
)
