/*
 * Bank account that Gson maps to and from JSON, each property bound by its SerializedName key.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only the two name fields are declared nullable; the codes and the account number are not.
 */
@Keep
data class CuentaBancaria(
    @SerializedName("codigoDeBanco")
    val codigoDeBanco: String,

    @SerializedName("nombreDeBanco")
    val nombreDeBanco: String?,

    @SerializedName("codigoDeTipoDeCuentaBancaria")
    val codigoDeTipoDeCuentaBancaria: String,

    @SerializedName("nombreDeTipoDeCuentaBancaria")
    val nombreDeTipoDeCuentaBancaria: String?,

    @SerializedName("numeroDeCuenta")
    val numeroDeCuenta: String
)
