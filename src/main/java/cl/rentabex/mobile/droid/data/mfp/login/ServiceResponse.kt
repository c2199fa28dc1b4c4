package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The Service response
 *
 * @property codigoRetorno Identifica el codigo del retorno
 * @property mensaje Muestra el mensaje
 * @property codigoError Muestra el codigo del error
 */
@Keep
data class ServiceResponse (
    @SerializedName("codigoRetorno") val codigoRetorno: Int,
    @SerializedName("mensaje") val mensaje: String,
    @SerializedName("codigoError") val codigoError: String
)
