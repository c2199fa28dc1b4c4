package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The Tipo afiliado
 *
 * @property descripcion muestra el tipo de afiliado
 */
@Keep
data class TipoAfiliado(
    @SerializedName("descripcion")val descripcion: Int
)
