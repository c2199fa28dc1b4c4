/*
 * Holds one document entry of a portability request, decoded by Gson from JSON whose snake_case
 * keys the @SerializedName annotations bind to these properties.
 */
package app.portability.dto

import com.google.gson.annotations.SerializedName

/**
 * A Kotlin property can be renamed freely, but each annotation string must match the payload key
 * exactly or that field is not filled.
 */
data class Documentos(

    @SerializedName("id_documento")
    val idDocumento: Int,

    @SerializedName("id_tipo_documento")
    val idTipoDocumento: Int,

    @SerializedName("codigo_tipo_documento")
    val codigoTipoDocumento: String,

    @SerializedName("nombre_tipo_documento")
    val nombreTipoDocumento: String,

    @SerializedName("glosa_tipo_documento")
    val glosaTipoDocumento: String,

    @SerializedName("id_estado")
    val idEstado: String,

    @SerializedName("codigo_estado")
    val codigoEstado: String,

    @SerializedName("desc_estado")
    val descEstado: String,

    @SerializedName("mensaje_celula")
    val mensajeCelula: String,

    @SerializedName("requerido")
    val requerido: Int,

    @SerializedName("accion")
    val accion: String
)
