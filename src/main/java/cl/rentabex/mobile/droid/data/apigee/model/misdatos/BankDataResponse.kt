/*
 * Wraps the nullable CuentaBancaria that Gson reads from a response's cuentaBancaria key.
 */
package cl.rentabex.mobile.droid.data.apigee.model.misdatos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BankDataResponse (
    @SerializedName("cuentaBancaria")
    val cuentaBancaria : CuentaBancaria? = null
)
