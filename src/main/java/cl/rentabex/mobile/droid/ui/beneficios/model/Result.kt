/*
 * Gson model for one result record: plain strings such as descripcion, marca, inicio, termino,
 * social links and web, plus nested lists of Beneficio, Categoria and Cobertura and an optional
 * Imagenes.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only imagenes is declared nullable, but Gson fills fields by reflection without Kotlin's null
 * checks, so an absent key can still leave another field null. Serializable lets the record be
 * passed where java.io.Serializable is required.
 */
@Keep
data class Result(
    @SerializedName("bajada")
    val bajada: String,
    @SerializedName("beneficios")
    val beneficios: List<Beneficio>,
    @SerializedName("categoria")
    val categoria: List<Categoria>,
    @SerializedName("cobertura")
    val cobertura: List<Cobertura>,
    @SerializedName("descripcion")
    val descripcion: String,
    @SerializedName("destacado")
    val destacado: String,
    @SerializedName("facebook")
    val facebook: String,
    @SerializedName("idcampana")
    val idcampana: String,
    @SerializedName("idconvenio")
    val idconvenio: String,
    @SerializedName("imagenes")
    val imagenes: Imagenes?,
    @SerializedName("inicio")
    val inicio: String,
    @SerializedName("instagram")
    val instagram: String,
    @SerializedName("keyword")
    val keyword: String,
    @SerializedName("marca")
    val marca: String,
    @SerializedName("perfil")
    val perfil: String,
    @SerializedName("posicion")
    val posicion: String,
    @SerializedName("rut")
    val rut: String,
    @SerializedName("termino")
    val termino: String,
    @SerializedName("twitter")
    val twitter: String,
    @SerializedName("web")
    val web: String
) : java.io.Serializable
