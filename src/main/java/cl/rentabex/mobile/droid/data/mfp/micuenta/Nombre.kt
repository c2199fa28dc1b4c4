/*
 * Read-only name record of three nullable strings, each defaulting to null and mapped by Gson to a
 * JSON key of the same name.
 */
package cl.rentabex.mobile.droid.data.mfp.micuenta

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Nombre(
    @SerializedName("Nombres")
    val Nombres: String? = null,
    @SerializedName("ApellidoPaterno")
    val ApellidoPaterno: String? = null,
    @SerializedName("ApellidoMaterno")
    val ApellidoMaterno: String? = null
)
