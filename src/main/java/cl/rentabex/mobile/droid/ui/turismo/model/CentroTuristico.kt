package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import ed.c_2

/**
 * Every property defaults to null, so callers must handle any field being absent. The string given
 * to each tag is separate from the property name, as habitaciones shows.
 */
@Keep
data class CentroTuristico(
  @c_2("idCentro") val id: Int? = null,
  @c_2("orden") val orden: Int? = null,
  @c_2("nombre") val nombre: String? = null,
  @c_2("direccion") val direccion: String? = null,
  @c_2("latitud") val latitud: String? = null,
  @c_2("longitud") val longitud: String? = null,
  @c_2("codigo") val codigo: String? = null,
  @c_2("descripcion") val descripcion: String? = null,
  @c_2("ciudad") val ciudad: String? = null,
  @c_2("urlImagen") val urlImagen: String? = null,
  @c_2( "idZona") var idZona: Int? = null,
  @c_2( "nombreZona") var nombreZona: String? = null,
  @c_2( "codigoZona")var codigoZona: String? = null,
  @c_2( "unidadesAlojamiento") var habitaciones: List<UnidadAlojamientoCentro>? = null,
  @c_2( "alertas") var alertas: List<AlertaCentro>? = null,
  @c_2( "centroCaja") var centroCaja: Int? = null
)
