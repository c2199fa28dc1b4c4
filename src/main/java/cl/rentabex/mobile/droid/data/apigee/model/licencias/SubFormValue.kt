package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The accident subform of a Mot40 request.
 */
@Keep
data class SubFormValue(
    @SerializedName("numeroAccidente")
    val numeroAccidente: String? = null,
    @SerializedName("fechaAccidente")
    val fechaAccidente: String? = null
)
