package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The Rut de persona datos
 *
 * @property numero Identifica el numero del rut del usuario
 * @property digitoVerificador Identifica el digito verificador del rut del usuario
 */
@Keep
data class RutDePersonaDatos(
    @SerializedName("numero") var numero: String,
    @SerializedName("digitoVerificador") var digitoVerificador: String
)
