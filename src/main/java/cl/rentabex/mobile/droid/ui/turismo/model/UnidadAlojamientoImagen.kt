/*
 * Wraps one image string and is Serializable, so it can travel inside UnidadAlojamientoCentro's
 * image list.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnidadAlojamientoImagen(
    @SerializedName("imagen")
    val imagen: String? = null
) : java.io.Serializable
