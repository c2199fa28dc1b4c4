/*
 * Describes one offer in a portability request response, read by Gson; the properties use
 * lowercase run-together names while the annotations carry the JSON keys.
 */
package app.portability.dto

import com.google.gson.annotations.SerializedName

data class Ofertas(

    @SerializedName("id_oferta")
    val idoferta: Int,

    @SerializedName("nro_oferta")
    val nrooferta: String,

    @SerializedName("fecha_emision")
    val fechaemision: String,

    @SerializedName("id_estado")
    val idestado: String,

    @SerializedName("cod_estado")
    val codestado: String,

    @SerializedName("desc_estado")
    val descestado: String
)
