/*
 * Holds the three name parts Gson reads from the keys nombres, apellidoPaterno and
 * apellidoMaterno, all declared non-null.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NombreDatos(
    @SerializedName("nombres")
    var nombres: String,
    @SerializedName("apellidoPaterno")
    var apellidoPaterno: String,
    @SerializedName("apellidoMaterno")
    var apellidoMaterno: String
)
