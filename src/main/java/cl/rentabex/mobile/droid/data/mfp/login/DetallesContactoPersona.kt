/*
 * Gson fills these contact fields from JSON; phone numbers are String here, and all fields but
 * codigoTelefonoMovil are var, so they can be changed after parsing.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DetallesContactoPersona(
    @SerializedName("codigoTelefonoMovil")
    val codigoTelefonoMovil: CodigoTelefonoMovil,

    @SerializedName("numeroMovil")
    var numeroMovil: String,

    @SerializedName("fax")
    var fax: Int,

    @SerializedName("email")
    var email: String,

    @SerializedName("codigoTelefono")
    var codigoTelefono: CodigoTelefono,

    @SerializedName("numeroTelefono")
    var numeroTelefono: String
)
