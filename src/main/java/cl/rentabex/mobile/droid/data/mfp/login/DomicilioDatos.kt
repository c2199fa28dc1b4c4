/*
 * Gson-mapped address: a calleYNumero string plus nested Region, Ciudad and Comuna objects.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import cl.rentabex.mobile.droid.data.mfp.varios.Ciudad
import cl.rentabex.mobile.droid.data.mfp.varios.Comuna

import com.google.gson.annotations.SerializedName

/**
 * The fields are var, so the address can be edited after parsing without making a copy.
 */
@Keep
data class DomicilioDatos(
    @SerializedName("calleYNumero")
    var calleYNumero: String,
    @SerializedName("region")
    var region: Region,
    @SerializedName("ciudad")
    var ciudad: Ciudad,
    @SerializedName("comuna")
    var comuna: Comuna
)
