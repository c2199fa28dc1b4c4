package app.portability.dto

import com.google.gson.annotations.SerializedName

/**
 * Reply to the product types request: the catalogue of product types a portability request may
 * name.
 */
data class ProductTypeList(
    @SerializedName("tipos_producto_EF")
    val productTypes: List<TipoProducto>?
)
