package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings are the JSON keys sent. Properties can be renamed safely, but
 * changing those strings changes the request body.
 */
@Keep
data class GeneraCuponRequest(
    @SerializedName("rutAfiliado")
    var rutAfiliado: String,
    @SerializedName("codigoDeCanal")
    var codigoDeCanal: Int,
    @SerializedName("codigoCampana")
    var codigoCampana: Int,
    @SerializedName("montoCopago")
    var montoCopago: Int,
    @SerializedName("rutCarga")
    var rutCarga: String,
    @SerializedName("tipo")
    var tipo: Int,
    @SerializedName("nombreComercio")
    var nombreComercio: String,
    @SerializedName("idBeneficio")
    var idBeneficio : Int
)
