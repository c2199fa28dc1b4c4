/*
 * Gson model of a coupon record keyed by rut. copagoMonto and tipoCupon are Int and serialize as
 * JSON numbers, while every other field is a String. Each property is written under its
 * @SerializedName key rather than its Kotlin name.
 */
package app.coupon

import com.google.gson.annotations.SerializedName

/**
 * The property conUsoComoAcceder is written under the JSON key condUsoComoAcceder, and canal takes
 * "APP-AND" when a caller leaves it out.
 */
data class PdfCoupon (
    @SerializedName("rut") val rut : String,
    @SerializedName("comercioNombre") val comercioNombre : String,
    @SerializedName("comercioImagenUrl") val comercioImagenUrl : String,
    @SerializedName("comercioWeb") val comercioWeb : String,
    @SerializedName("copagoMonto") val copagoMonto : Int,
    @SerializedName("cargaNombre") val cargaNombre : String,
    @SerializedName("cuponEstado") val cuponEstado : String,
    @SerializedName("cuponFechaGeneracion") val cuponFechaGeneracion : String,
    @SerializedName("cuponCodigoDescuento") val cuponCodigoDescuento : String,
    @SerializedName("tipoCupon") val tipoCupon : Int,
    @SerializedName("condUsoCondiciones") val condUsoCondiciones : String,
    @SerializedName("condUsoComoAcceder") val conUsoComoAcceder : String,
    @SerializedName("condUsoEnqueex") val condUsoEnqueex : String,
    @SerializedName("canal") val canal : String = "APP-AND",

    ) {
    /**
     * Prints the label PdfCupon and lists all fourteen fields by hand, canal included, so any new
     * field must also be added here.
     */
    override fun toString(): String {
        return "PdfCupon(rut=$rut, comercioNombre=$comercioNombre, comercioImagenUrl=$comercioImagenUrl, comercioWeb=$comercioWeb, " +
                "copagoMonto=$copagoMonto, cargaNombre=$cargaNombre, cuponEstado=$cuponEstado, cuponFechaGeneracion=$cuponFechaGeneracion, " +
                "cuponCodigoDescuento=$cuponCodigoDescuento, tipoCupon=$tipoCupon, condUsoCondiciones=$condUsoCondiciones, " +
                "conUsoComoAcceder=$conUsoComoAcceder, condUsoEnqueex=$condUsoEnqueex, canal=$canal)"
    }
}
