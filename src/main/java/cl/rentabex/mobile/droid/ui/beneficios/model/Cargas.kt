/*
 * Holds one record parsed from JSON by Gson. Each property is bound to the JSON key named in its
 * @SerializedName annotation. Keys holding whole numbers are read as Int, and every other key is
 * read as String.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Cargas(
    @SerializedName("cargaRut") var cargaRut: Int,
    @SerializedName("cargaDigito") var cargaDigito: String,
    @SerializedName("nombreCarga") var nombreCarga: String,
    @SerializedName("edadCarga") var edadCarga: Int,
    @SerializedName("sexoCarga") var sexoCarga: String,
    @SerializedName("montoCupon") var montoCupon: Int,
    @SerializedName("estadoCupon") var estadoCupon: String,
    @SerializedName("fecEstado") var fecEstado: String,
    @SerializedName("tipoCanje") var tipoCanje: String,
    @SerializedName("nomComercio") var nomComercio: String,
    @SerializedName("tipoEntrega") var tipoEntrega: String,
    @SerializedName("dirDespacho") var dirDespacho: String,
    @SerializedName("comunaDespacho") var comunaDespacho: String,
    @SerializedName("regionDespacho") var regionDespacho: String,
    @SerializedName("estadoDespacho") var estadoDespacho: String,
    @SerializedName("fecEstadoDespacho") var fecEstadoDespacho: String,
    @SerializedName("idConvenio") var idConvenio: String,
    @SerializedName("codigoCupon") var codigoCupon: String,
    @SerializedName("idBeneficio") var idBeneficio: String
)
