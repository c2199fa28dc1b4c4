/*
 * Landline, mobile phone and email, declared as var so a caller can change them after Gson builds
 * the object.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MediosDeContacto(
        @SerializedName("telefonoFijo") var telefonoFijo: String,
        @SerializedName("telefonoMovil") var telefonoMovil: String,
        @SerializedName("email") var email: String
)
