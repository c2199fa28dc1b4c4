package apigee.api

import com.google.gson.annotations.SerializedName

/**
 * Body of the excess-payment mandate save: the member (rut and check digit), the product the
 * excess comes from, and the bank account and channel the payment goes to.
 */
data class MandateSaveRequest(
    @SerializedName("rutPersona")
    val rutPersona: Int,
    @SerializedName("dvPersona")
    val dvPersona: String,
    @SerializedName("idProducto")
    val idProducto: Int,
    @SerializedName("numeroCuenta")
    val numeroCuenta: String,
    @SerializedName("tipoCuenta")
    val tipoCuenta: String,
    @SerializedName("codigoCanal")
    val codigoCanal: String
)
