/*
 * Holds a person's JSON record for Gson, nesting identity, name, civil status, contacts, contact
 * preferences and address in their own types.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a key missing from the JSON can still leave a non-null
 * property null.
 */
@Keep
data class PersonaApiGee(
    @SerializedName("rutDePersona")
    var rutDePersona: RutDePersonaDatos,
    @SerializedName("nombre")
    var nombre: NombreDatos,
    @SerializedName("fechaDeNacimiento")
    var fechaDeNacimiento: String,
    @SerializedName("sexo")
    var sexo: String,
    @SerializedName("estadoCivil")
    var estadoCivil: EstadoCivil,
    @SerializedName("mediosDeContacto")
    var mediosDeContacto: MediosDeContactoDatos,
    @SerializedName("preferenciasDeContacto")
    var preferenciasContacto: PreferenciasContacto,
    @SerializedName("domicilio")
    var domicilio: DomicilioDatos
)
