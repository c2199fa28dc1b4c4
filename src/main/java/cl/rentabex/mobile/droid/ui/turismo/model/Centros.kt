/*
 * Holds one centre's record as Gson parses it from JSON: stay dates as strings, guest counts,
 * client and company identifiers, and a nested list of UnidadesAlojamiento.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Centros(
    @SerializedName("idCentro") var idCentro: Int,
    @SerializedName("codigoCentro") var codigoCentro: String,
    @SerializedName("nombre") var nombre: String,
    @SerializedName("direccion") var direccion: String,
    @SerializedName("checkIN") var checkIN: String,
    @SerializedName("checkOUT") var checkOUT: String,
    @SerializedName("numAdultos") var numAdultos: Int,
    @SerializedName("numNinios") var numNinios: Int,
    @SerializedName("numInfantes") var numInfantes: Int,
    @SerializedName("numAdicionales") var numAdicionales: Int,
    @SerializedName("idSource") var idSource: Int,
    @SerializedName("idOperaPerfil") var idOperaPerfil: String,
    @SerializedName("idCliente") var idCliente: Int,
    @SerializedName("idEmpresa") var idEmpresa: Int,
    @SerializedName("rutCliente") var rutCliente: Int,
    @SerializedName("nombreEmpresa") var nombreEmpresa: String,
    @SerializedName("rutEmpresa") var rutEmpresa: Int,
    @SerializedName("sucursal") var sucursal: Int,
    @SerializedName("unidadesAlojamiento") var unidadesAlojamiento: List<UnidadesAlojamiento>
)
