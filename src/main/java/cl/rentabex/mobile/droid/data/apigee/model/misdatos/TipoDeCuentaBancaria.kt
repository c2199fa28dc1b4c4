/*
 * Gson model of an account type, pairing a code with its description; unlike in Banco, this code
 * is text.
 */
package cl.rentabex.mobile.droid.data.apigee.model.misdatos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TipoDeCuentaBancaria (
    @SerializedName("codigo")
    val codigo : String? = null,

    @SerializedName("descripcion")
    val descripcion : String? = null
)
