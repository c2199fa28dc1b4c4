package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import json.JsonField

@Keep
data class BeneficioCajaEscolar(
    @JsonField("idconvenio") val idConvenio: String,
    @JsonField("marca") val marca: String,
    @JsonField("inicio") val inicio: String,
    @JsonField("termino") val termino: String,
    @JsonField("descripcion") val descripcion: String,
    @JsonField("web") val web: String,
    @JsonField("imagenes") val imagenes: Imagenes?,
    @JsonField("beneficios") val beneficios: Beneficio?,
    @JsonField("idCampana") val idCampana: String,
    @JsonField("codigoCupon") var codigoCupon: String,
    var fechaCreacion: String
)
