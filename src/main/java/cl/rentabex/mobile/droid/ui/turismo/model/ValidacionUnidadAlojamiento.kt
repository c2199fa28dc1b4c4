package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A selection rule of the availability answer: its name and the text shown when it is broken.
 */
@Keep
data class ValidacionUnidadAlojamiento(
    @SerializedName("nombreRegla") var nombreRegla: String,
    @SerializedName("glosa") var glosa: String
)
