/*
 * Carries one UnidadAlojamientoCentro and its image list as read from JSON; being Serializable, it
 * can be passed whole, for example as a Bundle or Intent extra.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so absent keys stay null and callers must null-check. id,
 * codigo and imagenes read JSON keys that differ from their Kotlin names.
 */
@Keep
data class UnidadAlojamientoCentro(
    @SerializedName("idUnidadAlojamiento")
    val id: Int? = null,
    @SerializedName("nombre")
    val nombre: String? = null,
    @SerializedName("codigoUnidadAlojamiento")
    val codigo: String? = null,
    @SerializedName("descripcion")
    val descripcion: String? = null,
    @SerializedName("tipo")
    val tipo: String? = null,
    @SerializedName("idZona")
    var idZona: Int? = null,
    @SerializedName("direccion")
    var direccion: String? = null,
    @SerializedName("latitud")
    var latitud: Float? = null,
    @SerializedName("longitud")
    var longitud: Float? = null,
    @SerializedName("centroCaja")
    var centroCaja: Int? = null,
    @SerializedName("imagenesUnidadAlojamiento")
    val imagenes: List<UnidadAlojamientoImagen>? = null,
) : java.io.Serializable
