/*
 * Gson reads descripcion as a nullable Int, which is null when the JSON omits it.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TipoAfiliado(
    @SerializedName("descripcion") val descripcion: Int? = null
)
