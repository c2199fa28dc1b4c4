package models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The bank account a licence is paid into, as the instalments screen reads it from the licence's
 * "cuentaBancaria" answer.
 */
@Keep
data class ServiceResponse(
    @SerializedName("nombreDeBanco") val bankName: String?,
    @SerializedName("nombreDeTipoDeCuentaBancaria") val accountType: String?,
    @SerializedName("numeroDeCuenta") val accountNumber: String?
)
