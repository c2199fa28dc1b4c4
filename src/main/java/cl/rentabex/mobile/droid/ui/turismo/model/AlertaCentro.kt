/*
 * Gson-mapped title and description, both nullable and defaulting to null; Serializable, so
 * instances can travel in Intent extras.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AlertaCentro (

    @SerializedName("titulo")
    val titulo : String? = null,

    @SerializedName("descripcion")
    val descripcion : String? = null
) : java.io.Serializable
