/*
 * Describes one product held at another entity that a portability request lists, mapped from JSON
 * by Gson through the annotated keys.
 */
package app.portability.dto

import com.google.gson.annotations.SerializedName

/**
 * Amount, currency and the port, block and no-debt flags all arrive as strings, so callers must
 * parse them.
 */
data class ProductosPortar(

    @SerializedName("id_entidad")
    val idEntidad: Int,

    @SerializedName("nombre_entidad")
    val nombreEntidad: String,

    @SerializedName("id_tipo_producto_EF")
    val idTipoProductoEF: Int,

    @SerializedName("moneda")
    val moneda: String,

    @SerializedName("monto")
    val monto: String,

    @SerializedName("portar_producto")
    val portarProducto: String,

    @SerializedName("bloquear_producto")
    val bloquearproducto: String,

    @SerializedName("compromiso_no_deuda")
    val compromisoNoDeuda: String
)
