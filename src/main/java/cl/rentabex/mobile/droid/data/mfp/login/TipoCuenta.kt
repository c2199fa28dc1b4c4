package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The Tipo cuenta
 *
 * @property codigo muestra el codigo del tipo de cuenta
 * @property nombre muestra el nombre del tipo de cuenta
 * @property descripcion muestra la descripcion del tipo de cuenta
 */
@Keep
data class TipoCuenta(
    @SerializedName("codigo")val codigo: Int,
    @SerializedName("nombre") val nombre: String,
    @SerializedName("descripcion")val descripcion: String
)
