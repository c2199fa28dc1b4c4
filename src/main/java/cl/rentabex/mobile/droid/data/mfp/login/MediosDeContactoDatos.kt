/*
 * Holds three contact fields that Gson reads from matching JSON keys; telefonoFijo is the only one
 * declared nullable.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MediosDeContactoDatos(
    @SerializedName("telefonoFijo")
    var telefonoFijo: String?,
    @SerializedName("telefonoMovil")
    var telefonoMovil: String,
    @SerializedName("email")
    var email: String
)
