/*
 * Holds a coupon reply that Gson reads from JSON. Its first five keys match DatosCupon, and it
 * adds six more fields plus two campaign fields. montoCopago stays text, not a number.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The campaign keys here are snake_case, codigo_campana and descripcion_campana, while DatosCupon
 * reads codigoCampana and descripcionCampana, so neither class fills these fields from the other's
 * JSON.
 */
@Keep
data class DatosCuponResponse (
    @SerializedName("codigoRespuesta") var codigoRespuesta : String,
    @SerializedName("mensajeRespuesta") var mensajeRespuesta : String,
    @SerializedName("codigoCupon") var codigoCupon : String,
    @SerializedName("estadoSalida") var estadoSalida : Int,
    @SerializedName("mensaje") var mensaje : String,
    @SerializedName("idConvenio") var idConvenio : Int,
    @SerializedName("nombreConvenio") var nombreConvenio : String,
    @SerializedName("montoCopago") var montoCopago : String,
    @SerializedName("vigenciaCodigo") var vigenciaCodigo : String,
    @SerializedName("descripcionDescuento") var descripcionDescuento : String,
    @SerializedName("rutAfiliado") var rutAfiliado : String,
    @SerializedName("codigo_campana") var codigoCampana: Int,
    @SerializedName("descripcion_campana") var descripcionCampana : String
)
