/*
 * Holds one tourist center as Gson maps it from JSON, with all fields nullable, and is
 * Java-serializable.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All parameters default to null, so Kotlin adds a no-arg constructor and absent JSON keys stay
 * null. Keys "idCentro" and "unidadesAlojamiento" map to id and habitaciones. Coordinates are
 * strings and must be parsed. Serializing needs the list elements to be Serializable too.
 */
@Keep
data class CentroTuristico(
  @SerializedName("idCentro") val id: Int? = null,
  @SerializedName("orden") val orden: Int? = null,
  @SerializedName("nombre") val nombre: String? = null,
  @SerializedName("direccion") val direccion: String? = null,
  @SerializedName("latitud") val latitud: String? = null,
  @SerializedName("longitud") val longitud: String? = null,
  @SerializedName("codigo") val codigo: String? = null,
  @SerializedName("descripcion") val descripcion: String? = null,
  @SerializedName("ciudad") val ciudad: String? = null,
  @SerializedName("urlImagen") val urlImagen: String? = null,
  @SerializedName( "idZona") var idZona: Int? = null,
  @SerializedName( "nombreZona") var nombreZona: String? = null,
  @SerializedName( "codigoZona")var codigoZona: String? = null,
  @SerializedName( "unidadesAlojamiento") var habitaciones: List<UnidadAlojamientoCentro>? = null,
  @SerializedName( "alertas") var alertas: List<AlertaCentro>? = null,
  @SerializedName( "centroCaja") var centroCaja: Int? = null
) : java.io.Serializable
