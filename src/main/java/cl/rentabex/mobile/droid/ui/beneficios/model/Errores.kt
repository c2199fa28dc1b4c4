/*
 * A single error code with its description.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Serializable, so it can be put in a Bundle.
 */
@Keep
data class Errores(
    @SerializedName("codigo")
    var codigo: String,
    @SerializedName("descripcion")
    var descripcion: String
) : java.io.Serializable
