package cl.rentabex.mobile.droid.data.mfp.convenios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The "result" object of the pillars (apoyo/canales/appmobile/v1/pilares) answer: its list under "data".
 */
@Keep
data class ResultCat(
    @SerializedName("data") val data: List<Categorias>
)
