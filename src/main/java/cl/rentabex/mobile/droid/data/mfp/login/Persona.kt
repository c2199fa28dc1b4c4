/*
 * Describes a person that Gson builds from one JSON object, mixing plain string fields with fields
 * parsed as Sexo, EstadoCivil, RegimenSalud, Ingresos and CuentaBancaria. All fields are val, so
 * an instance stays fixed after parsing, unlike the var-based classes beside it.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only OauthToken is declared nullable, but Gson does not enforce Kotlin non-null types, so a
 * missing key can still leave another field null at runtime.
 */
@Keep
data class Persona(
    @SerializedName("rut")
    val rut: String,
    @SerializedName("carga")
    val carga: String,
    @SerializedName("digitoVerificador")
    val digitoVerificador: String,
    @SerializedName("nombre")
    val nombre: String,
    @SerializedName("OauthToken")
    val OauthToken: String?,
    @SerializedName("apellidoPaterno")
    val apellidoPaterno: String,
    @SerializedName("apellidoMaterno")
    val apellidoMaterno: String,
    @SerializedName("fechaNacimiento")
    val fechaNacimiento: String,
    @SerializedName("sexo")
    val sexo: Sexo,
    @SerializedName("estadoCivil")
    val estadoCivil: EstadoCivil,
    @SerializedName("regimenSalud")
    val regimenSalud: RegimenSalud,
    @SerializedName("ingresos")
    val ingresos: Ingresos,
    @SerializedName("cuenta")
    val cuenta: CuentaBancaria
)
