/*
 * Gson target that carries a bank account, contact channels and error fields (codigoDeError,
 * title, parametrosInvalidos) side by side in one object.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LicenciaCuentaBancariaResponse(
        @SerializedName("cuentaBancaria") val cuentaBancaria: CuentaBancaria,
        @SerializedName("mediosDeContacto") val mediosDeContacto: MediosDeContacto,
        @SerializedName("codigoDeError") val codigoDeError: String,
        @SerializedName("title") val title: String,
        @SerializedName("parametrosInvalidos") val parametrosInvalidos: ParametrosInvalidos
)
