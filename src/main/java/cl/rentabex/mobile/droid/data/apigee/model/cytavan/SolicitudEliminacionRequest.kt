/*
 * Request body carrying a list of Extinciones with canal, empresaRut, semSucemp and mail.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * With Gson's defaults a null extinciones list is omitted, not sent as empty.
 */
@Keep
data class SolicitudEliminacionRequest(
    @SerializedName("canal") val canal: String? = null,
    @SerializedName("empresaRut") val empresaRut: Int? = null,
    @SerializedName("semSucemp") val semSucemp: Int? = null,
    @SerializedName("mail") val mail: String? = null,
    @SerializedName("extinciones") val extinciones: List<Extinciones>? = null
)
