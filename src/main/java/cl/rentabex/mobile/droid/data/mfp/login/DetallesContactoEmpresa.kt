/*
 * Gson maps these read-only contact fields from JSON; both phone numbers are nullable Int, so a
 * missing or null number stays null.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DetallesContactoEmpresa(
    @SerializedName("codigoTelefonoMovil")
    val codigoTelefonoMovil: CodigoTelefonoMovil,

    @SerializedName("numeroMovil")
    val numeroMovil: Int?,

    @SerializedName("email")
    val email: String,

    @SerializedName("codigoTelefono")
    val codigoTelefono: CodigoTelefono,

    @SerializedName("numeroTelefono")
    val numeroTelefono: Int?

)
