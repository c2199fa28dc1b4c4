/*
 * Health scheme given as a numeric code with its text description, read by Gson.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegimenSalud(
    @SerializedName("codigo")
    val codigo: Int,
    @SerializedName("descripcion")
    val descripcion: String
)
