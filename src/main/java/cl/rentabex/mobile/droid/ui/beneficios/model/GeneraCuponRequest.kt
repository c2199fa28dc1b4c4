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
) {
    /**
     * The co-payment coupon's request under its form's names: contrato is the dependent's RUT,
     * canal the channel, periodo the campaign, importe the amount and empleador the type.
     */
    constructor(rut: String, contrato: String, nombreComercio: String, canal: Int, periodo: Int,
                idBeneficio: Int, importe: Int, empleador: Int) :
        this(rut, canal, periodo, importe, contrato, empleador, nombreComercio, idBeneficio)
}
