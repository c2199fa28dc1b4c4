/*
 * Four flags for the allowed contact channels: phone, SMS, letter and email.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The flags are primitive Booleans, so a key missing from the JSON reads as false.
 */
@Keep
data class PreferenciasContacto(
    @SerializedName("viaTelefono")
    var viaTelefono: Boolean,
    @SerializedName("viaSMS")
    var viaSMS: Boolean,
    @SerializedName("viaCarta")
    var viaCarta: Boolean,
    @SerializedName("viaEmail")
    var viaEmail: Boolean
)
