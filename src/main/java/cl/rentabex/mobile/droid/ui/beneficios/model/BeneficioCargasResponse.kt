package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each RUT is an Int, with its check digit in a separate String (perDigito, empDigito).
 */
@Keep
data class BeneficioCargasResponse(
    @SerializedName("codigoRespuesta") var codigoRespuesta: String,
    @SerializedName("mensajeRespuesta") var mensajeRespuesta: String,
    @SerializedName("idCampana") var idCampana: Int,
    @SerializedName("nombreCampana") var nombreCampana: String,
    @SerializedName("fechaEmision") var fechaEmision: String,
    @SerializedName("perRut") var perRut: Int,
    @SerializedName("perDigito") var perDigito: String,
    @SerializedName("perNombre") var perNombre: String,
    @SerializedName("empRut") var empRut: Int,
    @SerializedName("empDigito") var empDigito: String,
    @SerializedName("empNombre") var empNombre: String,
    @SerializedName("tramoAF") var tramoAF: String,
    @SerializedName("cargas") var cargas: List<Cargas>,
)
