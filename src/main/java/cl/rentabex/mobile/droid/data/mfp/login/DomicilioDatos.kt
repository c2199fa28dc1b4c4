package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import cl.rentabex.mobile.droid.data.mfp.varios.Ciudad
import cl.rentabex.mobile.droid.data.mfp.varios.Comuna

import com.google.gson.annotations.SerializedName

@Keep
data class DomicilioDatos(
    @SerializedName("calleYNumero")
    var CalleYNumero: String,
    @SerializedName("region")
    var Region: Region,
    @SerializedName("ciudad")
    var Ciudad: Ciudad,
    @SerializedName("comuna")
    var Comuna: Comuna
)
