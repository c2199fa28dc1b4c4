/*
 * Groups person data for Gson: credentials, a Nombre, an optional birth date, sex and
 * marital-status code, a ContactInfo and a Domicilio, each under its own JSON key.
 */
package cl.rentabex.mobile.droid.data.mfp.micuenta

import app.payment.model.ApiCredentials
import app.payment.model.ContactInfo
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only the three string fields are optional, and the other four must be given at construction.
 */
@Keep
data class putActualizarPersona(
    @SerializedName("RutDePersona")
    val RutDePersona: ApiCredentials,
    @SerializedName("Nombre")
    val Nombre: Nombre,
    @SerializedName("FechaDeNacimiento")
    val FechaDeNacimiento: String? = null,
    @SerializedName("Sexo")
    val Sexo: String? = null,
    @SerializedName("CodigoDeEstadoCivil")
    val CodigoDeEstadoCivil: String? = null,
    @SerializedName("MediosDeContacto")
    val MediosDeContacto: ContactInfo,
    @SerializedName("Domicilio")
    val Domicilio: Domicilio
)
