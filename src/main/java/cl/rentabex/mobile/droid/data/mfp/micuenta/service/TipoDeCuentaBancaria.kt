/*
 * Gson model for an account type: a codigo string plus a descripcion string.
 */
package cl.rentabex.mobile.droid.data.mfp.micuenta.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TipoDeCuentaBancaria(
    @SerializedName("codigo") val codigo: String,
    @SerializedName("descripcion") val descripcion: String
)
