package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import ed.c_2

/**
 * All fields are non-null; fechaDeNacimiento and sexo stay plain Strings, so nothing here checks
 * date or value format.
 */
@Keep
data class PersonaApiGee(
    @c_2("rutDePersona")
    var rutDePersona: RutDePersonaDatos,
    @c_2("nombre")
    var nombre: NombreDatos,
    @c_2("fechaDeNacimiento")
    var fechaDeNacimiento: String,
    @c_2("sexo")
    var sexo: String,
    @c_2("estadoCivil")
    var estadoCivil: EstadoCivil,
    @c_2("mediosDeContacto")
    var mediosDeContacto: MediosDeContactoDatos,
    @c_2("preferenciasDeContacto")
    var preferenciasContacto: PreferenciasContacto,
    @c_2("domicilio")
    var domicilio: DomicilioDatos
)
