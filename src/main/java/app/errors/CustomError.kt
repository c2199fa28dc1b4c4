package app.errors

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An error the service reports inside an otherwise successful answer (as in Empresas).
 */
@Keep
data class CustomError(
    @SerializedName("codigo") val codigo: String? = null,
    @SerializedName("mensaje") val mensaje: String? = null
)
