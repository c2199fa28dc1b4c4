/*
 * Holds a coupon result that Gson builds from JSON, binding each property to the key named in its
 * annotation.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DatosCupon (
    @SerializedName("codigoRespuesta") var codigoRespuesta : String,
    @SerializedName("mensajeRespuesta") var mensajeRespuesta : String,
    @SerializedName("codigoCupon") var codigoCupon : String,
    @SerializedName("estadoSalida") var estadoSalida : Int,
    @SerializedName("mensaje") var mensaje : String,
    @SerializedName("codigoCampana") var codigoCampana: Int,
    @SerializedName("descripcionCampana") var descripcionCampana : String) : java.io.Serializable
