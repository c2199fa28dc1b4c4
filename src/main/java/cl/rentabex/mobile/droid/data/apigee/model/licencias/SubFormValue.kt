package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One sub-form value of a request: the accident of a Mot40 request, or, in the requests a member
 * has filed, the value the list matches against the licence number.
 */
@Keep
data class SubFormValue(
    @SerializedName("numeroAccidente")
    val numeroAccidente: String? = null,
    @SerializedName("fechaAccidente")
    val fechaAccidente: String? = null,
    @SerializedName("value")
    val value: String? = null
)
