package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import ed.c_2

/**
 * Every property is nullable and defaults to null, so any can be absent. The c_2 strings differ
 * from the property names id, codigo and imagenes.
 */
@Keep
data class UnidadAlojamientoCentro(
    @c_2("idUnidadAlojamiento")
    val id: Int? = null,
    @c_2("nombre")
    val nombre: String? = null,
    @c_2("codigoUnidadAlojamiento")
    val codigo: String? = null,
    @c_2("descripcion")
    val descripcion: String? = null,
    @c_2("tipo")
    val tipo: String? = null,
    @c_2("idZona")
    var idZona: Int? = null,
    @c_2("direccion")
    var direccion: String? = null,
    @c_2("latitud")
    var latitud: Float? = null,
    @c_2("longitud")
    var longitud: Float? = null,
    @c_2("centroCaja")
    var centroCaja: Int? = null,
    @c_2("imagenesUnidadAlojamiento")
    val imagenes: List<UnidadAlojamientoImagen>? = null,
)
