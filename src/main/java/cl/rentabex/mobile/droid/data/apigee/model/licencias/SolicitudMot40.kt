package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The request body of a Mot40 request: the same keys as Solicitud, with the accident subform.
 */
@Keep
data class SolicitudMot40(
    @SerializedName("estado")
    val estado: Int? = null,
    @SerializedName("motivoEnvio")
    val motivoEnvio: String? = null,
    @SerializedName("motivoDesc")
    val motivoDesc: String? = null,
    @SerializedName("infoComplementaria")
    val infoComplementaria: String? = null,
    @SerializedName("documentos")
    val documentos: DocumentosMot40? = null,
    @SerializedName("subFormValues")
    val subFormValues: List<SubFormValue>? = null,
    @SerializedName("rutAfiliado")
    val rutAfiliado: String? = null,
    @SerializedName("ejecutivo")
    val ejecutivo: Int? = null,
    @SerializedName("canal")
    val canal: String? = null,
    @SerializedName("numlicencia")
    val numlicencia: String? = null
)
