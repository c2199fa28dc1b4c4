/*
 * Models a Gson-parsed record that nests a list of Carga objects with the rut, digito, rutEmpresa
 * and request state.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * fechaGrabacion is kept as a raw string; unlike Result, this class is not Serializable.
 */
@Keep
data class ResultExtinciones (
    @SerializedName("cargas") val cargas: List<Carga>? = null,
    @SerializedName("codigo") val codigo: Int? = null,
    @SerializedName("digito") val digito: String? = null,
    @SerializedName("estadoSolicitud") val estadoSolicitud: String? = null,
    @SerializedName("fechaGrabacion") val fechaGrabacion: String? = null,
    @SerializedName("mail") val mail: String? = null,
    @SerializedName("nombre") val nombre: String? = null,
    @SerializedName("rut") val rut: Int? = null,
    @SerializedName("rutEmpresa") val rutEmpresa: Int? = null
)
