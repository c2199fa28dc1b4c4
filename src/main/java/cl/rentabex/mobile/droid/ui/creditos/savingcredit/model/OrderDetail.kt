/*
 * Holds a savings account code and a request date, filled by Gson from the JSON keys named in each
 * SerializedName annotation.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderDetail(
    @SerializedName("CodigoDeCuentaAhorro")
    val codigoCuenta: String,
    @SerializedName("FechaSolicitud")
    val fechaSolicitud: String
)
