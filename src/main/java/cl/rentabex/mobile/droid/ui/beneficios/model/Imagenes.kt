/*
 * Three string lists of images: gallery, logo and main picture.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Serializable, so it can be placed in a Bundle.
 */
@Keep
data class Imagenes(
    @SerializedName("galeria")
    var galeria: List<String>,
    @SerializedName("logo")
    var logo: List<String>,
    @SerializedName("principal")
    var principal: List<String>
) : java.io.Serializable
