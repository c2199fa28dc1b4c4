/*
 * Gson reads descripcion, codigo and nombre by key name, so the parameter order here doesn't
 * affect binding even though it differs from the sibling classes.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CentroCostos(@SerializedName("descripcion") val descripcion: String,
                        @SerializedName("codigo") val codigo: Int,
                        @SerializedName("nombre") val nombre: String)
