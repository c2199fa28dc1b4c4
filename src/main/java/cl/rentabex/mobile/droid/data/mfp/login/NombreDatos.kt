package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NombreDatos(
    @SerializedName("nombres")
    var Nombres: String,
    @SerializedName("apellidoPaterno")
    var ApellidoPaterno: String,
    @SerializedName("apellidoMaterno")
    var ApellidoMaterno: String
)
