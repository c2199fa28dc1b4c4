/*
 * Carries a downloaded document's content in data, tagged with its request and document ids as
 * strings.
 */
package app.portability.dto

import com.google.gson.annotations.SerializedName

data class RespuestaDescargarDocumento(

    @SerializedName("id_solicitud")
    val idsolicitud: String,

    @SerializedName("id_documento")
    val iddocumento: String,

    @SerializedName("data")
    val data: String
)
