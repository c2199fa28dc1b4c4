/*
 * Gson fills each property from the JSON key in its @SerializedName; imagenes and beneficios may
 * be null.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeneficioCajaEscolar(
    @SerializedName("idconvenio") val idConvenio: String,
    @SerializedName("marca") val marca: String,
    @SerializedName("inicio") val inicio: String,
    @SerializedName("termino") val termino: String,
    @SerializedName("descripcion") val descripcion: String,
    @SerializedName("web") val web: String,
    @SerializedName("imagenes") val imagenes: Imagenes?,
    @SerializedName("beneficios") val beneficios: Beneficio?,
    @SerializedName("idCampana") val idCampana: String,
    @SerializedName("codigoCupon") var codigoCupon: String,
    var fechaCreacion: String
)
