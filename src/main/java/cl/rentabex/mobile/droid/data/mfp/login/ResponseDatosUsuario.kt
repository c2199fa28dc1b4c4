/*
 * Holds the user data returned by the login service. Gson fills each property from the JSON key
 * named in its @SerializedName.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseDatosUsuario(

    @SerializedName("areasInteres")
    val areasInteres: AreasInteres,

    @SerializedName("persona")
    val persona: Persona,

    @SerializedName("serviceResponse")
    val serviceResponse: ServiceResponse,

    @SerializedName("direccionPersona")
    val direccionPersona: DireccionPersona,

    @SerializedName("detallesContactoPersona")
    val detallesContactoPersona: DetallesContactoPersona,

    @SerializedName("areaTrabajo")
    val areaTrabajo: AreaTrabajo,

    @SerializedName("cargo")
    val cargo: Cargo,

    @SerializedName("listaInformacionComercial")
    var listaInformacionComercial: ListaInformacionComercial?,

    @SerializedName("mediosEnvioInfo")
    val mediosEnvioInfo: MediosEnvioInfo
)
