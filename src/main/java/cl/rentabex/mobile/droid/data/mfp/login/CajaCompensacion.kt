/*
 * Holds only a nullable Int codigo, which Gson reads from the key codigo.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CajaCompensacion(
    @SerializedName("codigo") val codigo: Int?
)
