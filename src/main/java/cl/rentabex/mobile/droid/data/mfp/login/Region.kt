/*
 * Region code and description, both nullable, so a missing or null JSON value stays null.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Region(
    @SerializedName("codigo")
    var codigo: String?,
    @SerializedName("descripcion")
    var descripcion: String?
)
