/*
 * Gson-bound pair of an Int codigo and a String descripcion, each read from the JSON key of the
 * same name.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AreaTrabajo(
    @SerializedName("codigo") val codigo: Int,
    @SerializedName("descripcion") val descripcion: String
)
