/*
 * Holds one centre record as Gson reads it, with each property bound to the JSON key named in its
 * @SerializedName, so id maps to idCentro.
 */
package app.dao2

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing key leaves null. Coordinates are strings. The
 * fields from idZona onward are var and can be changed after parsing.
 */
data class CentroTuristicoEntity(
    @SerializedName("idCentro")
    val id: Int? = null,
    @SerializedName("orden")
    val orden: Int? = null,
    @SerializedName("nombre")
    val nombre: String? = null,
    @SerializedName("codigo")
    val codigo: String? = null,
    @SerializedName("descripcion")
    val descripcion: String? = null,
    @SerializedName("ciudad")
    val ciudad: String? = null,
    @SerializedName("urlImagen")
    val urlImagen: String? = null,
    @SerializedName("idZona")
    var idZona: Int? = null,
    @SerializedName("nombreZona")
    var nombreZona: String? = null,
    @SerializedName("codigoZona")
    var codigoZona: String? = null,
    @SerializedName("direccion")
    var direccion: String? = null,
    @SerializedName("latitud")
    var latitud: String? = null,
    @SerializedName("longitud")
    var longitud: String? = null,
    @SerializedName("centroCaja")
    var centroCaja: Int? = null,
)
