/*
 * Describes a search payload of ten values, three strings and seven integers, that Gson writes as
 * JSON under the key named in each @SerializedName.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RequestBusqueda(
    @SerializedName("canal") var canal: String,
    @SerializedName("usuario") var usuario: Int,
    @SerializedName("rut") var rut: Int,
    @SerializedName("rutEmpresa") var rutEmpresa: Int,
    @SerializedName("sucursal") var sucursal: Int,
    @SerializedName("fecIni") var fecIni: String,
    @SerializedName("fecFin") var fecFin: String,
    @SerializedName("zona") var zona: Int,
    @SerializedName("centro") var centro: Int,
    @SerializedName("capacidad") var capacidad: Int
)
