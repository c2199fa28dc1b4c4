/*
 * Gson model bundling an estado string, a BeneficioCargasResponse payload and a list of Errores
 * read from one reply.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RespuestaCargasBeneficios (
    @SerializedName("estado")
    var estado: String,
    @SerializedName("respuesta")
    var respuesta: BeneficioCargasResponse,
    @SerializedName("errores")
    var errores: List<Errores>,
)
