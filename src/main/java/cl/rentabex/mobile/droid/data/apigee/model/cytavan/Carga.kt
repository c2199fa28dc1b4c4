/*
 * Every property is nullable and defaults to null, so a reply missing any key still yields a
 * Carga.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Implements java.io.Serializable; both dates stay as unparsed Strings.
 */
@Keep
data class Carga(
    @SerializedName("codigo")
    val codigo: Int? = null,
    @SerializedName("digito")
    val digito: String? = null,
    @SerializedName("fechaExtincion")
    val fechaExtincion: String? = null,
    @SerializedName("fechaInicioDerecho")
    val fechaInicioDerecho: String? = null,
    @SerializedName("nombre")
    val nombre: String? = null,
    @SerializedName("rut")
    val rut: Int? = null
) : java.io.Serializable
