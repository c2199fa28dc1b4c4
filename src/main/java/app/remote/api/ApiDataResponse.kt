package app.remote.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answer to a booking withdrawal. */
@Keep
data class ApiDataResponse(
    @SerializedName("estado") val estado: String? = null,
    @SerializedName("mensaje") val mensaje: String? = null
)
