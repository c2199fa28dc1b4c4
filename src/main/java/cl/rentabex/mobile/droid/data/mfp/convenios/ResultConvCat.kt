package cl.rentabex.mobile.droid.data.mfp.convenios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The "result" object of the agreements of a pillar and region answer: its list under "data".
 */
@Keep
data class ResultConvCat(
    @SerializedName("data") val data: List<ConveniosPorCategoria>
)
