/*
 * Gson-bound pair of an Int codigo and a String descripcion, read from the matching JSON keys.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Cargo(@SerializedName("codigo") val codigo: Int,
                 @SerializedName("descripcion") val descripcion: String)
