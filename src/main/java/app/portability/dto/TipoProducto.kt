/*
 * Pairs a product type id with its name, both bound to Gson keys.
 */
package app.portability.dto

import com.google.gson.annotations.SerializedName

data class TipoProducto(
    @SerializedName("id_tipo_producto_EF") val idTipoProductoEF: Int,
    @SerializedName("nombre_tipo_producto_EF") val nombreTipoProductoEF: String
)
