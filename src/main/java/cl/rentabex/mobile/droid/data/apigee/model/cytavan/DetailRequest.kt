/*
 * Two optional values that Gson maps to the JSON keys codigo and sucursal, both null by default.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DetailRequest(

    @SerializedName("codigo")
    val codigo: Int? = null,

    @SerializedName("sucursal")
    val sucursal: String? = null

)
