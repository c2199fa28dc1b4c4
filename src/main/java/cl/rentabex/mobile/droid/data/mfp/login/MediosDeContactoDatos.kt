package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MediosDeContactoDatos(
    @SerializedName("telefonoFijo")
    var TelefonoFijo: String?,
    @SerializedName("telefonoMovil")
    var TelefonoMovil: String,
    @SerializedName("email")
    var Email: String
)
