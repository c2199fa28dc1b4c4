/*
 * Request body built for the Mot83 flow that nests one DocumentosMot83 and a list of
 * SubFormValueMot83 rows. Every property defaults to null, so callers can pass only the named
 * arguments they have.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SolicitudMot83(
    @SerializedName("estado")
    val estado: Int? = null,
    @SerializedName("motivoEnvio")
    val motivoEnvio: String? = null,
    @SerializedName("motivoDesc")
    val motivoDesc: String? = null,
    @SerializedName("infoComplementaria")
    val infoComplementaria: String? = null,

    @SerializedName("documentos")
    val documentos: DocumentosMot83? = null,
    @SerializedName("subFormValues")
    val subFormValues: List<SubFormValueMot83>? = null,

    @SerializedName("rutAfiliado")
    val rutAfiliado: String? = null,
    @SerializedName("ejecutivo")
    val ejecutivo: Int? = null,
    @SerializedName("canal")
    val canal: String? = null,
    @SerializedName("numlicencia")
    val numlicencia: String? = null
)
