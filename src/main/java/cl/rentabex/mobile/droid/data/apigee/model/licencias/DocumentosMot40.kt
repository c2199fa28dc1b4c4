package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The documents of a Mot40 request.
 */
@Keep
data class DocumentosMot40(
    @SerializedName("otros")
    val otros: List<OtrosMot40>? = null,
    @SerializedName("dinamicos")
    val dinamicos: List<Any>? = null
)
