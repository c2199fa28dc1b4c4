package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The Rut de persona datos
 *
 * @property Numero Identifica el numero del rut del usuario
 * @property DigitoVerificador Identifica el digito verificador del rut del usuario
 */
@Keep
data class RutDePersonaDatos(
    @SerializedName("numero") var Numero: String,
    @SerializedName("digitoVerificador") var DigitoVerificador: String
)
