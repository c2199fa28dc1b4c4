/*
 * Result code and message returned after sending a mail.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson can leave absent keys null despite these non-null types.
 */
@Keep
data class EnviomailResponse (
   @SerializedName("codigo")
    var codigo :String,
    @SerializedName("mensaje")
    var mensaje : String
)
