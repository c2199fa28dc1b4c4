package cl.rentabex.mobile.droid.data.mfp.sucursal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Turnomovil(
    @field:c_2("codigo")
    val codigo: String,
    @field:c_2("url")
    val url: String
)
