/*
 * Gson model of a bank account that nests a Banco and a TipoDeCuentaBancaria beside the number,
 * which is kept as a String; @Keep stops shrinking from renaming these reflected fields.
 */
package cl.rentabex.mobile.droid.data.apigee.model.misdatos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CuentaBancaria (
    @SerializedName("banco")
    val banco : Banco? = null,

    @SerializedName("numero")
    val numero : String? = null,

    @SerializedName("tipoDeCuentaBancaria")
    val tipoDeCuentaBancaria : TipoDeCuentaBancaria? = null
)
