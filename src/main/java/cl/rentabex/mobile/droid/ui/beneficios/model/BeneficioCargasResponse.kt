package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Each RUT is an Int, with its check digit in a separate String (perDigito, empDigito). The
 * property Cargas is bound to the JSON key "cargas".
 */
@Keep
data class BeneficioCargasResponse(
    @JsonField("codigoRespuesta") var codigoRespuesta: String,
    @JsonField("mensajeRespuesta") var mensajeRespuesta: String,
    @JsonField("idCampana") var idCampana: Int,
    @JsonField("nombreCampana") var nombreCampana: String,
    @JsonField("fechaEmision") var fechaEmision: String,
    @JsonField("perRut") var perRut: Int,
    @JsonField("perDigito") var perDigito: String,
    @JsonField("perNombre") var perNombre: String,
    @JsonField("empRut") var empRut: Int,
    @JsonField("empDigito") var empDigito: String,
    @JsonField("empNombre") var empNombre: String,
    @JsonField("tramoAF") var tramoAF: String,
    @JsonField("cargas") var Cargas: List<Cargas>,
)
