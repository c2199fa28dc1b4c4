/*
 * Gson model of a bank, pairing a nullable numeric code with a nullable name.
 */
package cl.rentabex.mobile.droid.data.apigee.model.misdatos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Banco (
    @SerializedName("codigo")
    val codigo : Int? = null,

    @SerializedName("nombre")
    val nombre : String? = null
)
